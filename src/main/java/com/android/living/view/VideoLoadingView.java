/*
 * A LoadingView whose text starts as the movie-loading text from TextManager. A later
 * showLoading() without a text replaces it with the generic loading string.
 */
package com.android.living.view;

import android.content.Context;
import android.util.AttributeSet;

import app.core.living.util.TextManager;

/**
 * The loading view over the player, with the movie-loading text.
 */
public class VideoLoadingView extends LoadingView {
    public VideoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.textView.setText(TextManager.getInstance().getTexts().getMovie_loading());
    }
}
