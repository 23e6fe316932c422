/*
 * Exercises VideoDetailsActivity with movie 1 from the served data. It checks the details,
 * comments, barrages and player state after loading, how missing, unknown and failing loads are
 * shown, and each control of the player. drag feeds a seek through the seek bar's own listener.
 * The positions checked therefore follow the controller's thousandths scale, over either the
 * parsed total time or, when that is zero, the player's length of 120000 ms.
 */
package com.android.living;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.living.core.player.manager.PlayerManager;

import com.android.living.movie.ui.activity.VideoDetailsActivity;
import com.android.living.player.base.BaseController;
import com.living.seasonal.virulent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsTest extends ServerTestCase {

    @Test
    public void showsAndPlaysTheDetails() throws Exception {
        ActivityController<VideoDetailsActivity> controller = open("1");
        VideoDetailsActivity activity = controller.get();
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals("一个雨夜里回家的故事。", ((TextView) activity.findViewById(R.id.tv_desp)).getText().toString());
        // The data gives movie 1 two comments and two barrages.
        assertEquals(2, activity.commentAdapter.getItemCount());
        assertEquals(2, activity.player.barrageView.getChildCount());
        // The 120000 ms from the media set-up shows as 2:00.
        assertEquals("2:00", activity.player.controller.totalTimeView.getText().toString());
        assertTrue(PlayerManager.getInstance().isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.express_view).getVisibility());
        activity.findViewById(R.id.ll_input).performClick();
        // The input row answers a tap with this toast.
        assertEquals("解锁后才能评论", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the activity pause and resume playback.
        controller.pause();
        assertFalse(PlayerManager.getInstance().isPlaying());
        controller.resume();
        assertTrue(PlayerManager.getInstance().isPlaying());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void handlesAMissingIdAnUnknownIdAndAFailedLoad() throws Exception {
        // An empty id finishes the activity at once and shows a toast.
        assertTrue(open("").get().isFinishing());
        assertEquals("ID为空", ShadowToast.getTextOfLatestToast());
        VideoDetailsActivity activity = open("99").get();
        // An unknown id hides the loading view yet leaves its message set.
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals("视频不存在", activity.loadingView.textView.getText().toString());

        // With the server stopped the next load cannot connect, and the exception's name appears
        // in the loading text.
        stopServer();
        activity = open("1").get();
        assertTrue(activity.loadingView.textView.getText().toString().contains("ConnectException"));
        startServer();
        // The failure set the loading view's error flag, so this tap calls refresh, which now
        // reaches the restarted server.
        activity.loadingView.performClick();
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content).getVisibility());
    }

    @Test
    public void controlsActOnThePlayer() throws Exception {
        VideoDetailsActivity activity = open("1").get();
        BaseController controls = activity.player.controller;
        // 250 thousandths of 120000 ms is 30000 ms, shown as 00:30.
        drag(controls, 250);
        assertEquals("00:30", controls.currentTimeView.getText().toString());
        assertEquals(30000, PlayerManager.getInstance().getCurrentPosition());
        controls.startButton.performClick();
        // Each press flips both playback and the button's selected state.
        assertFalse(PlayerManager.getInstance().isPlaying() || controls.startButton.isSelected());
        controls.startButton.performClick();
        assertTrue(PlayerManager.getInstance().isPlaying() && controls.startButton.isSelected());
        controls.danmuButton.performClick();
        assertFalse(activity.player.barrageView.isShown() || controls.danmuButton.isSelected());
        controls.fullButton.performClick();
        // Full screen requests landscape, and that selects the button.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(controls.fullButton.isSelected());
        controls.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void seeksByTheTotalTimeOrThePlayersLength() throws Exception {
        VideoDetailsActivity activity = open("1").get();
        BaseController controls = activity.player.controller;
        // A null text sets the duration to 0, so the seek uses the player's 120000 ms: 500 gives
        // 60000.
        controls.setTotalTime(null);
        drag(controls, 500);
        assertEquals("01:00", controls.currentTimeView.getText().toString());
        assertEquals(60000, PlayerManager.getInstance().getCurrentPosition());

        // 70% of 3:00 is past the movie's own 2:00: playback stops and ends.
        controls.setTotalTime("3:00");
        // The target, 700 thousandths of 180000 ms or 126000 ms, lies beyond the media's 120000
        // ms, so both the ended flag and the unlock request are expected.
        drag(controls, 700);
        assertEquals(0, PlayerManager.getInstance().getDuration());
        assertTrue(activity.player.ended && activity.deblockingRequested);

        // The flag is cleared by hand so that the next seek has to set it again.
        activity.player.ended = false;
        // 1:05:00 parses to 3900000 ms; 1000 thousandths is the full length, shown in H:mm:ss
        // form.
        controls.setTotalTime("1:05:00");
        drag(controls, 1000);
        assertEquals("1:05:00", controls.currentTimeView.getText().toString());
        assertTrue(activity.player.ended);
    }

    public static void drag(BaseController controls, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(controls.seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(controls.seekBar);
        listener.onProgressChanged(controls.seekBar, progress, true);
        // Calling the listener does not move the bar, so setProgress puts the value on it before
        // tracking stops.
        controls.seekBar.setProgress(progress);
        listener.onStopTrackingTouch(controls.seekBar);
        // Drains the main looper so work posted by the seek runs before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
