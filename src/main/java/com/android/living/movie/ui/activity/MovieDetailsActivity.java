package com.android.living.movie.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.core.living.util.TextManager;

import com.android.living.base.BaseActivity;
import com.android.living.view.LoadingView;
import com.living.seasonal.virulent.R;

/**
 * Shows the loading state, then two seconds later swaps in the unavailable text and an error. This
 * class starts no load of its own.
 */
public class MovieDetailsActivity extends BaseActivity {
    public Handler handler;
    public LoadingView loadingView;

    @Override
    public void initViews() {
        // Close and refresh share this listener, so refresh also just finishes the activity.
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MovieDetailsActivity.this.finish();
            }
        };
        findViewById(R.id.btn_close).setOnClickListener(closeListener);
        findViewById(R.id.btn_refresh).setOnClickListener(closeListener);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.liao_movie_details_activity);
        ((TextView) findViewById(R.id.tv_loading)).setText(TextManager.getInstance().getTexts().getText_loading());
        this.loadingView = findViewById(R.id.view_loading);
        this.loadingView.showLoading(TextManager.getInstance().getTexts().getMovie_loading());
        this.loadingView.setTextColor(Color.parseColor("#333333"));
        this.handler = new Handler(Looper.myLooper());
        // Posted on the creating thread's looper to run 2000 ms later. The isFinishing check skips
        // the view updates if the user already left.
        this.handler.postDelayed(new Runnable() {
            public void run() {
                if (!MovieDetailsActivity.this.isFinishing()) {
                    ((TextView) MovieDetailsActivity.this.findViewById(R.id.tv_loading)).setText(TextManager.getInstance().getTexts().getMovie_inavil());
                    if (MovieDetailsActivity.this.loadingView != null) {
                        MovieDetailsActivity.this.loadingView.showError(TextManager.getInstance().getTexts().getMovie_error());
                    }
                }
            }
        }, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            // Clears the pending delayed runnable so it cannot touch views after destruction.
            this.handler.removeCallbacksAndMessages(null);
            this.handler.removeMessages(0);
        }
    }
}
