/*
 * Wraps the ViewPager from the inflated banner layout, applies GalleryPageTransformer to it, and
 * advances it one page every intervalMillis while auto-scroll runs. startAutoScroll posts
 * autoScrollTask on a Handler, the task calls scrollToNext, and scrollToNext reposts the task in
 * its finally block, so the loop keeps going until stopAutoScroll removes it. When pauseOnTouch is
 * set, ACTION_DOWN stops the loop and a release restarts it. The videos list is read only for its
 * size and must be assigned before startAutoScroll will schedule anything.
 */
package com.android.living.movie.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.android.living.movie.entity.Video;
import com.living.seasonal.virulent.R;

import java.util.List;

public class GalleryViewPager extends RelativeLayout {

    public ViewPager viewPager;

    public List<Video> videos;

    /**
     * Created on the looper of the thread that first calls startAutoScroll, so scrolling runs on
     * that thread.
     */
    public Handler handler;

    public GalleryViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View.inflate(context, R.layout.liao_banner_view_layout, this);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setPageTransformer(false, new GalleryPageTransformer());
    }

    // 是否正在自动滚动
    public boolean isRunning = false;

    // 是否触摸后暂停
    public boolean pauseOnTouch = true;

    // 滚动间隔
    public int intervalMillis = 5000;

    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            scrollToNext();
        }
    };

    public final void scrollToNext() {
        if (viewPager == null) {
            return;
        }
        try {
            // Moves to the next item with animation; if that throws, the pager is sent back to
            // item 0 instead.
            int currentItem = viewPager.getCurrentItem();
            int nextPosition = currentItem + 1;
            viewPager.setCurrentItem(nextPosition, true);
        } catch (Throwable thr) {
            thr.printStackTrace();
            viewPager.setCurrentItem(0, true);
        } finally {
            // The task is reposted after success and failure alike, which keeps the loop alive.
            if (handler != null) {
                handler.postDelayed(autoScrollTask, intervalMillis);
            }
        }
    }

    public void startAutoScroll() {
        if (isRunning) {
            return;
        }
        if (videos == null) {
            return;
        }
        // Needs at least two videos; with zero or one nothing is scheduled and isRunning stays
        // false.
        if (videos.size() > 1) {
            isRunning = true;
            if (handler == null) {
                handler = new Handler(Looper.myLooper());
            }
            // Any pending task is removed before posting, so this call leaves exactly one queued.
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, intervalMillis);
        }
    }

    public void stopAutoScroll() {
        if (handler != null) {
            handler.removeCallbacks(autoScrollTask);
            handler.removeMessages(0);
        }
        isRunning = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (pauseOnTouch) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    startAutoScroll();
                    break;
                case MotionEvent.ACTION_DOWN:
                    stopAutoScroll();
                    break;
            }
        }
        // The event is always passed on, so the pager still receives the drag.
        return super.dispatchTouchEvent(ev);
    }


}
