/*
 * A column of a spinner over a text, built in code, that switches between loading, error and empty
 * states. The error flag is the only thing the click listener checks. showError sets it, while
 * startLoading and showEmpty clear it, so taps reach the refresh listener only while an error is
 * showing.
 */
package com.android.living.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.living.seasonal.virulent.R;

/**
 * A spinner over a text. After an error a tap calls the refresh listener.
 */
public class LoadingView extends LinearLayout {
    public ProgressBar progressBar;
    public TextView textView;
    public OnRefreshListener refreshListener;
    /**
     * Stays true until startLoading or showEmpty runs; stopLoading and hide leave it as it is.
     */
    public boolean error;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The children are created in code, so no layout resource is needed, and the order of
        // addView puts the spinner above the text.
        progressBar = new ProgressBar(context);
        textView = new TextView(context);
        addView(progressBar);
        addView(textView);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener a tap does nothing, even after an error.
                if (error && refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void showLoading() {
        showLoading(getContext().getString(R.string.loading));
    }

    public void showLoading(String text) {
        setVisibility(VISIBLE);
        startLoading();
        textView.setText(text);
    }

    public void startLoading() {
        error = false;
        progressBar.setVisibility(VISIBLE);
    }

    public void stopLoading() {
        progressBar.setVisibility(GONE);
    }

    public void showError(String text) {
        setVisibility(VISIBLE);
        stopLoading();
        textView.setText(text);
        error = true;
    }

    public void showNetworkError(String text) {
        // Identical to showError, so a tap after a network error also reloads.
        showError(text);
    }

    /**
     * Like an error, but a tap does not reload.
     */
    public void showEmpty(String text) {
        showError(text);
        // Clearing the flag after showError keeps its visibility and text changes but drops the
        // tap-to-reload.
        error = false;
    }

    public void hide() {
        setVisibility(GONE);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
