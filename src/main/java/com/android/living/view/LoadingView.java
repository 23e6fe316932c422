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
    public boolean error;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        this.progressBar = new ProgressBar(context);
        this.textView = new TextView(context);
        addView(this.progressBar);
        addView(this.textView);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        this.textView.setTextColor(color);
    }

    public void showLoading() {
        showLoading(getContext().getString(R.string.loading));
    }

    public void showLoading(String text) {
        setVisibility(VISIBLE);
        startLoading();
        this.textView.setText(text);
    }

    public void startLoading() {
        this.error = false;
        this.progressBar.setVisibility(VISIBLE);
    }

    public void stopLoading() {
        this.progressBar.setVisibility(GONE);
    }

    public void showError(String text) {
        setVisibility(VISIBLE);
        stopLoading();
        this.textView.setText(text);
        this.error = true;
    }

    public void showNetworkError(String text) {
        showError(text);
    }

    /**
     * Like an error, but a tap does not reload.
     */
    public void showEmpty(String text) {
        showError(text);
        this.error = false;
    }

    public void hide() {
        setVisibility(GONE);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
