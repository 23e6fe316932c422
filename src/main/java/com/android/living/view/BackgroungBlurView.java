/*
 * Turned on and off through setBlur. Each time it is enabled it redraws the given view's current
 * content; when disabled it only hides itself.
 */
package com.android.living.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows a copy of a view drawn at an eighth of its size; stretched back over it, it reads as
 * blurred.
 */
public class BackgroungBlurView extends ImageView {
    public static final int SCALE = 8;

    public BackgroungBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true shows the blurred copy of view, false hides it.
     */
    public void setBlur(boolean blur, View view) {
        if (blur) {
            // A 1080x1920 view gives a 135x240 bitmap. Math.max keeps each side at least 1, since
            // createBitmap rejects a zero size, as happens for a view not yet laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth() / SCALE), Math.max(1, view.getHeight() / SCALE), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Scaling the canvas before drawing fits the whole view into the small bitmap instead
            // of only its top-left corner.
            canvas.scale(1f / SCALE, 1f / SCALE);
            view.draw(canvas);
            setImageBitmap(bitmap);
        }
        // Hiding keeps the last bitmap set; it is replaced only on the next enable.
        setVisibility(blur ? VISIBLE : GONE);
    }
}
