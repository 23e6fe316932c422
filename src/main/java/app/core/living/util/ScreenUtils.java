/*
 * Reads the screen width in pixels and in dp from the system Resources, and the status bar height
 * from the android package's dimension, through the given context.
 */
package app.core.living.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes from the system's display metrics.
 */
public class ScreenUtils {
    public static final ScreenUtils INSTANCE = new ScreenUtils();

    public static ScreenUtils getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public float getScreenWidthDp() {
        // Dividing by density turns pixels into dp: 1080 px at density 3.0 gives 360 dp.
        return getScreenWidth() / Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * 0 when the system has no status_bar_height dimension.
     */
    public int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no resource matches, which is why id is tested against 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
