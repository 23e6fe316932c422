/*
 * Drives MainActivity's VideoFragment under Robolectric against a server that ServerTestCase can
 * stop and start. It checks refresh, tag filtering, the login gate on opening a video, and the
 * empty, error and retry states. Every action is followed by settle() before anything is asserted.
 */
package com.android.living;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.living.core.utils.UserManager;

import com.android.living.main.activity.MainActivity;
import com.android.living.movie.ui.fragment.VideoFragment;
import com.living.seasonal.virulent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest extends ServerTestCase {

    @Test
    public void listsVideosByTypeAndTagAndOpensOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        VideoFragment fragment = activity.videoFragment;
        // The list starts with six videos, and refresh must replace them, so the first title
        // differs afterwards.
        assertEquals(6, fragment.videoAdapter.getData().size());
        assertEquals("雨夜归人", fragment.videoAdapter.getData().get(0).getTitle());
        fragment.findViewById(R.id.btn_refresh).performClick();
        settle();
        assertEquals("最后一班车", fragment.videoAdapter.getData().get(0).getTitle());
        fragment.requestVideos("0");
        // Picking the second tag moves the selection off the first one and narrows the list to
        // four videos.
        click(fragment, R.id.tab2, 1);
        assertTrue(fragment.tagAdapter.getData().get(1).isSelected());
        assertFalse(fragment.tagAdapter.getData().get(0).isSelected());
        assertEquals(4, fragment.videoAdapter.getData().size());
        click(fragment, R.id.tab1, 1);
        assertEquals("山海之间", fragment.videoAdapter.getData().get(0).getTitle());

        // While logged out, opening a row only raises a dialog.
        click(fragment, R.id.recycler_view, 0);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The finally block restores logout even if the click throws, so the shared singleton
        // cannot leak into the other test.
        UserManager.getInstance().setLogin(true);
        try {
            click(fragment, R.id.recycler_view, 0);
        } finally {
            UserManager.getInstance().setLogin(false);
        }
        // The started activity carries the first row's id, cover and title as string extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("8", intent.getStringExtra("id"));
        assertEquals("image/8.png", intent.getStringExtra("cover"));
        assertEquals("山海之间", intent.getStringExtra("title"));
    }

    @Test
    public void showsTheEmptyPageAndTheNetworkErrorAndReloads() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        VideoFragment fragment = controller.get().videoFragment;
        // This pick on both tab lists yields no videos, so the loading view shows the empty
        // message.
        click(fragment, R.id.tab1, 1);
        click(fragment, R.id.tab2, 2);
        assertEquals("暂无数据", fragment.loadingView.textView.getText().toString());

        stopServer();
        // With the server down, the request fails and the loading view shows the exception's text.
        click(fragment, R.id.tab2, 0);
        assertTrue(fragment.loadingView.textView.getText().toString().contains("ConnectException"));
        startServer();
        // Pausing and resuming must reload the list once the server is back.
        controller.pause().resume();
        settle();
        assertEquals(1, fragment.videoAdapter.getData().size());

        stopServer();
        fragment.requestVideos("0");
        settle();
        startServer();
        // Tapping the loading view after a failure retries, and it hides once data arrives.
        fragment.loadingView.performClick();
        settle();
        assertEquals(View.GONE, fragment.loadingView.getVisibility());
        assertEquals(1, fragment.videoAdapter.getData().size());
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the position
     * must be on screen or this throws NullPointerException.
     */
    public static void click(VideoFragment fragment, int listId, int position) throws Exception {
        RecyclerView list = (RecyclerView) fragment.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }
}
