/*
 * Checks the gallery's auto-scroll and page scaling on a plain Robolectric activity with a
 * three-page adapter of empty views. Scrolling is driven only by the main looper's clock: idle
 * advances it and finishes the pager's smooth scroll, and touch sends down or up events at the
 * origin. The assertions depend on the order of the steps, since each expected page index builds
 * on the previous advance.
 */
package com.android.living;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.android.living.movie.entity.Video;
import com.android.living.movie.ui.view.GalleryViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryViewPagerTest {

    @Test
    public void scrollsPausesOnTouchAndScalesPages() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        GalleryViewPager gallery = new GalleryViewPager(activity, null);
        activity.setContentView(gallery);
        gallery.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        gallery.videos = Arrays.asList(new Video());
        gallery.startAutoScroll();
        // With a single video, startAutoScroll does not start, and isRunning stays false.
        assertFalse(gallery.isRunning);

        gallery.videos = Arrays.asList(new Video(), new Video());
        gallery.startAutoScroll();
        // One 5-second interval plus idle's margin moves the pager from page 0 to page 1.
        idle(gallery, 5000);
        assertEquals(1, gallery.viewPager.getCurrentItem());
        touch(gallery, MotionEvent.ACTION_DOWN);
        // While a press is held, ten seconds pass with no change of page.
        idle(gallery, 10000);
        assertEquals(1, gallery.viewPager.getCurrentItem());
        touch(gallery, MotionEvent.ACTION_UP);
        idle(gallery, 5000);
        // After the release, the next interval moves on to page 2.
        assertEquals(2, gallery.viewPager.getCurrentItem());
        gallery.stopAutoScroll();
        // Once stopped, ten more seconds leave the page unchanged.
        idle(gallery, 10000);
        assertEquals(2, gallery.viewPager.getCurrentItem());

        // Half a page back: both pages stand at ±0.5.
        gallery.viewPager.beginFakeDrag();
        gallery.viewPager.fakeDragBy(gallery.viewPager.getWidth() / 2f);
        // Child 0's X scale and child 1's Y scale are each checked to within 0.001 of 0.915.
        assertEquals(0.915f, gallery.viewPager.getChildAt(0).getScaleX(), 0.001f);
        assertEquals(0.915f, gallery.viewPager.getChildAt(1).getScaleY(), 0.001f);
    }

    public static void touch(GalleryViewPager gallery, int action) {
        // Down and up share one timestamp and sit at 0,0 with no meta state; the test relies only
        // on the action.
        gallery.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 0, 0, 0));
    }

    /**
     * Nothing draws here, so the pager's smooth scroll is run to its end by hand.
     */
    public static void idle(GalleryViewPager gallery, long millis) {
        // The extra second beyond the requested time lets tasks scheduled exactly at the
        // interval's end run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis + 1000));
        // Nothing calls computeScroll without drawing, so it is pumped twice here to carry the
        // scroller on to its end.
        gallery.viewPager.computeScroll();
        gallery.viewPager.computeScroll();
    }
}
