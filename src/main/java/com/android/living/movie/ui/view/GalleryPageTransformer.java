/*
 * Scales ViewPager pages by their distance from the centre, from full size at position 0 down to
 * MIN_SCALE at one page away and beyond.
 */
package com.android.living.movie.ui.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class GalleryPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.83f;

    @Override
    public void transformPage(View view, float position) {

        if (position < -1) {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            // Linear between the two ends: position 0.5 gives 0.83 + 0.5 × 0.17 = 0.915.
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }

}
