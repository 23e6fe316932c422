/*
 * Each player view inflates a subclass's layout, connects its SurfaceView to the shared
 * PlayerManager's display, and acts both as the controller's event listener and as PlayerManager's
 * playback listener. setDataResource stores the path and starts playback through
 * PlayerManager.play. onPrepared hides the cover and starts a one-second progress loop on the main
 * handler; completion, a seek to the end, or an error stops that loop. At the end, an
 * unlockedStatus of "1" calls onUnlocked and any other value calls onDeblocking. A later play
 * press on an ended locked movie calls onShowDeblocking instead of restarting.
 */
package com.android.living.player.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.living.core.data.DataManager;
import app.living.core.player.manager.PlayerManager;

import com.android.living.movie.entity.Barrage;
import com.living.seasonal.virulent.R;

import java.util.List;

/**
 * A video surface with its cover, mark, barrage overlay and controller. Playback runs through
 * PlayerManager; when the movie ends, the unlocked status decides between onUnlocked and
 * onDeblocking.
 */
public abstract class BasePlayer extends FrameLayout implements BaseController.ControllerListener, PlayerManager.PlayerListener {
    public BaseController controller;
    public ImageView coverView;
    public TextView markView;
    public LinearLayout barrageView;
    public String path;
    /**
     * Only the exact text "1" counts as unlocked; null or any other value is treated as locked.
     */
    public String unlockedStatus;
    /**
     * True once the movie has ended, until it starts again.
     */
    public boolean ended;
    /**
     * The last buffering percent, 0 to 100, used to scale the duration for the controller's buffer
     * mark.
     */
    public int bufferPercent;
    public OnDeblockingListener onDeblockingListener;
    /**
     * Bound to the main looper so that progress updates touch views on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Moves the controller's progress each second while playing.
     */
    public Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            PlayerManager manager = PlayerManager.getInstance();
            // The second argument is the buffered time: a 60,000 ms duration at 50% gives 30,000.
            // Multiplying before dividing keeps precision, and before preparation both values are
            // 0.
            controller.updateProgress(manager.getCurrentPosition(), manager.getDuration() * bufferPercent / 100);
            // Reposts itself until onEnd, onError, release, or a new onPrepared removes it.
            handler.postDelayed(this, 1000);
        }
    };

    public BasePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view makes the layout's views children of the player, so the lookups
        // below find them.
        View.inflate(context, getLayoutId(), this);
        controller = findViewById(R.id.controller);
        controller.setEventListener(this);
        // Starts with the barrage button on; onDanmu then flips it together with the overlay's
        // visibility.
        controller.danmuButton.setSelected(true);
        coverView = findViewById(R.id.iv_cover);
        markView = findViewById(R.id.tv_mark);
        barrageView = findViewById(R.id.barrage_view);
        ((SurfaceView) findViewById(R.id.surface_view)).getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The surface may appear before or after play; PlayerManager keeps the holder so
                // either order works.
                PlayerManager.getInstance().setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Clearing the display when the surface is destroyed stops the player from using a
                // surface that no longer exists.
                PlayerManager.getInstance().setDisplay(null);
            }
        });
    }

    /**
     * The layout, holding surface_view, iv_cover, tv_mark, barrage_view and controller.
     */
    public abstract int getLayoutId();

    public void setOnDeblockingListener(OnDeblockingListener onDeblockingListener) {
        this.onDeblockingListener = onDeblockingListener;
    }

    public void setCover(String cover) {
        // The cover stays visible until onPrepared hides it.
        coverView.setVisibility(VISIBLE);
        DataManager.getInstance().loadImage(cover, coverView);
    }

    public void setTitle(String title) {
        controller.setTitle(title);
    }

    public void setTotalTime(String totalTime) {
        controller.setTotalTime(totalTime);
    }

    public void setMark(String mark) {
        markView.setText(mark);
    }

    public void setUnlockedStatus(String unlockedStatus) {
        this.unlockedStatus = unlockedStatus;
    }

    /**
     * Starts at once only with auto-play on.
     */
    public void setDataResource(String path) {
        this.path = path;
        // With auto-play off, the path waits for a play press, which reaches start through
        // onPlayToggle.
        if (PlayerManager.getInstance().autoPlay) {
            start();
        }
    }

    public void setBarrages(List<Barrage> barrages) {
        barrageView.removeAllViews();
        if (barrages != null) {
            for (Barrage barrage : barrages) {
                TextView textView = new TextView(getContext());
                textView.setText(barrage.getContent());
                textView.setTextColor(Color.WHITE);
                barrageView.addView(textView);
            }
        }
    }

    public void start() {
        // Cleared so that onPlayToggle does not treat the restarted movie as ended.
        ended = false;
        controller.showLoading();
        // play releases any earlier player, so start always begins from the beginning.
        PlayerManager.getInstance().play(path, this);
    }

    public void pause() {
        PlayerManager.getInstance().pause();
        controller.updatePlayIcon();
    }

    public void resume() {
        PlayerManager.getInstance().resume();
        controller.updatePlayIcon();
    }

    public void release() {
        // Removed first so that progress stops updating once the player is gone.
        handler.removeCallbacks(progressTask);
        PlayerManager.getInstance().release();
        controller.resetState();
    }

    public void onEnd() {
        // Set before the listener calls, so onPlayToggle already sees the movie as ended.
        ended = true;
        handler.removeCallbacks(progressTask);
        controller.showCompletion();
        if (onDeblockingListener != null) {
            if ("1".equals(unlockedStatus)) {
                onDeblockingListener.onUnlocked();
            } else {
                onDeblockingListener.onDeblocking();
            }
        }
    }

    @Override
    public void onPrepared() {
        coverView.setVisibility(GONE);
        controller.showPlayingState();
        // Removing first keeps a repeated prepare from running two loops at once.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    @Override
    public void onCompletion() {
        onEnd();
    }

    @Override
    public void onBuffering(int percent) {
        // Stored for progressTask, which scales the duration by it.
        bufferPercent = percent;
        controller.setBufferProgress(percent);
    }

    @Override
    public void onError(int code, String message) {
        handler.removeCallbacks(progressTask);
        controller.showError(code, message);
    }

    /**
     * Pauses, resumes or starts. A locked movie that has ended asks for unlocking instead.
     */
    @Override
    public void onPlayToggle() {
        PlayerManager manager = PlayerManager.getInstance();
        // The order matters: a playing movie pauses, a user-paused one resumes, an ended locked
        // one asks for unlocking, and anything else (never started, errored, or ended and
        // unlocked) starts from the beginning.
        if (manager.isPlaying()) {
            pause();
        } else if (manager.paused) {
            resume();
        } else if (ended && !"1".equals(unlockedStatus)) {
            if (onDeblockingListener != null) {
                onDeblockingListener.onShowDeblocking(null);
            }
        } else {
            start();
        }
    }

    /**
     * false comes after a seek that ended playback, and counts as the movie's end.
     */
    @Override
    public void onPlayChanged(Boolean play) {
        // Boolean.FALSE.equals handles null, so a null value is ignored.
        if (Boolean.FALSE.equals(play)) {
            onEnd();
        }
    }

    @Override
    public void onFullScreen() {
        Activity activity = (Activity) getContext();
        // Switches between the two orientations; any other requested orientation, such as
        // unspecified, switches to landscape.
        int orientation = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(orientation);
        controller.setScrrenOrientation(orientation);
    }

    @Override
    public void onDanmu() {
        // Both GONE and INVISIBLE count as hidden and switch to visible.
        boolean show = barrageView.getVisibility() != VISIBLE;
        barrageView.setVisibility(show ? VISIBLE : GONE);
        controller.danmuButton.setSelected(show);
    }

    @Override
    public void onBack() {
        ((Activity) getContext()).onBackPressed();
    }

    /**
     * onDeblocking fires at the end of a locked movie, onShowDeblocking when play is pressed after
     * that end, and onUnlocked at the end of an unlocked movie.
     */
    public interface OnDeblockingListener {
        void onDeblocking();

        void onShowDeblocking(Boolean bool);

        void onUnlocked();
    }
}
