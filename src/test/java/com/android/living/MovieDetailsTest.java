/*
 * Runs MovieDetailsActivity through its timed states. At first it shows one pair of texts in the
 * header and in the loading view, in the given colour; after two seconds of main-looper time both
 * switch to their failure texts. The refresh button then finishes the activity. A second instance
 * is closed and destroyed to check that no message or callback is left on its handler.
 */
package com.android.living;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.android.living.movie.ui.activity.MovieDetailsActivity;
import com.living.seasonal.virulent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailsTest {

    @Test
    public void showsLoadingThenUnavailableAndCloses() {
        ActivityController<MovieDetailsActivity> controller = Robolectric.buildActivity(MovieDetailsActivity.class).setup();
        MovieDetailsActivity activity = controller.get();
        TextView loading = activity.findViewById(R.id.tv_loading);
        assertEquals("正在加载影片信息…", loading.getText().toString());
        assertEquals("影片加载中…", activity.loadingView.textView.getText().toString());
        // The colour is compared as the int that Color.parseColor gives for the same string.
        assertEquals(Color.parseColor("#333333"), activity.loadingView.textView.getCurrentTextColor());
        // Advancing the main looper by two seconds lets the timed switch of both texts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("该影片暂不可用", loading.getText().toString());
        assertEquals("影片加载失败", activity.loadingView.textView.getText().toString());
        activity.findViewById(R.id.btn_refresh).performClick();
        assertTrue(activity.isFinishing());

        controller = Robolectric.buildActivity(MovieDetailsActivity.class).setup();
        controller.get().findViewById(R.id.btn_close).performClick();
        controller.pause().stop().destroy();
        // After destroy the handler must be empty, so no delayed step outlives the activity.
        assertFalse(controller.get().handler.hasMessagesOrCallbacks());
    }
}
