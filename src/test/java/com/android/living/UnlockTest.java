/*
 * Covers the unlock flow of VideoDetailsActivity against the served data. Watching a locked movie
 * to its end opens a dialog whose progress rises by a third per watched ad; at three the dialog
 * closes, the blur goes and the movie reports unlocked. It also checks the resource dialog's
 * unlock button, the config-driven unlockVideo that either shows a toast or opens a web page, a
 * new intent that starts over, and a movie that is not locked. The tests change the shared config,
 * so it is replaced after each one.
 */
package com.android.living;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.core.living.config.AppConfigManager;

import com.android.living.h5.WebViewActivity;
import com.android.living.movie.ui.activity.VideoDetailsActivity;
import com.android.living.movie.ui.dialog.DeblockingResource;
import com.living.seasonal.virulent.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest extends ServerTestCase {

    @After
    public void resetConfig() {
        // A fresh Config undoes the field changes the tests make, since the manager's instance
        // outlives a single test.
        AppConfigManager.getInstance().config = new AppConfigManager.Config();
    }

    /**
     * Plays the movie to its end and lets the requests that follow answer.
     */
    public static VideoDetailsActivity watch(String id) throws Exception {
        VideoDetailsActivity activity = open(id).get();
        // Three minutes is longer than either registered movie, so playback reaches its end here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        settle();
        return activity;
    }

    @Test
    public void unlocksALockedVideoAfterThreeAds() throws Exception {
        VideoDetailsActivity activity = watch("1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("0%", ((TextView) dialog.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals(View.VISIBLE, activity.blurView.getVisibility());
        // Each click counts one ad, and the settle after it delivers that request's answer before
        // the next click.
        for (int i = 0; i < 3; i++) {
            dialog.findViewById(R.id.btn_watch).performClick();
            settle();
        }
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, activity.blurView.getVisibility());
        assertEquals("1", activity.anchorDetails.getUnlocked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_loading).getVisibility());
    }

    @Test
    public void unlocksThroughTheResourceDialogTheJumpOrTheUnlockedPath() throws Exception {
        VideoDetailsActivity activity = watch("1");
        ShadowDialog.getLatestDialog().dismiss();
        // With the unlock dialog dismissed, pressing start opens the resource dialog.
        activity.player.controller.startButton.performClick();
        Dialog resource = ShadowDialog.getLatestDialog();
        assertTrue(resource instanceof DeblockingResource);
        resource.findViewById(R.id.btn_unlock).performClick();
        settle();
        assertFalse(resource.isShowing());
        // The activity drops its reference once that dialog closes.
        assertEquals(null, activity.deblockingResource);
        // One unlock through the resource dialog counts as one of three, shown as 33%.
        assertEquals("33%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_progress)).getText().toString());

        AppConfigManager.getInstance().config.is_youxun = "1";
        AppConfigManager.getInstance().config.unlock_jump = null;
        // With is_youxun set and no jump address, unlockVideo shows a toast.
        activity.unlockVideo();
        assertEquals("该影片暂不可用", ShadowToast.getTextOfLatestToast());
        AppConfigManager.getInstance().config.unlock_jump = "http://localhost:8090/unlock";
        activity.unlockVideo();
        // Given an address, it starts WebViewActivity.
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A new intent with another id loads that movie, and after it ends the progress starts
        // again at 0%.
        activity.onNewIntent(new Intent().putExtra("id", "3"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        settle();
        assertEquals("0%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_progress)).getText().toString());

        resetConfig();
        activity = watch("2");
        // With the default config restored, watching movie 2 ends with it reported as unlocked and
        // the video loading view shown.
        assertEquals("1", activity.anchorDetails.getUnlocked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_loading).getVisibility());
    }
}
