/*
 * Drives the player's control bar. The base controller supplies the seek bar, buttons, time texts,
 * spinner and tips, and this subclass maps player events onto them. Positions are shown on the
 * seek bar as thousandths of a total length. That total comes from the text given to setTotalTime,
 * and updateProgress falls back to the player's own length when it is zero. Loading, playing,
 * error and completion each set the spinner, the tips text and the start button's selected state
 * together, so whichever was called last decides the look.
 */
package com.android.living.player.controller;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.core.living.util.NumberUtils;
import app.living.core.player.manager.PlayerManager;
import app.living.core.utils.TimeUtils;

import com.android.living.player.base.BaseController;
import com.living.seasonal.virulent.R;

/**
 * The controls of VerticalVideoPlayer. The start button is selected while playing, the danmu
 * button while barrages show and the full-screen button in landscape.
 */
public class VideoController extends BaseController {
    public TextView titleView;
    public View controlsView;

    public VideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = findViewById(R.id.tv_title);
        controlsView = findViewById(R.id.ll_controls);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.liao_video_controller;
    }

    @Override
    public void showControls() {
        controlsView.setVisibility(VISIBLE);
    }

    @Override
    public void hideControls() {
        controlsView.setVisibility(GONE);
    }

    @Override
    public void onSeekFinished(boolean isEnd) {
        // Only a seek that reaches the end is reported, with false; a seek within the movie leaves
        // the listener alone.
        if (isEnd && listener != null) {
            listener.onPlayChanged(false);
        }
    }

    /**
     * Left alone while the user drags the bar.
     */
    @Override
    public void updateProgress(long currentPosition, long bufferPosition) {
        if (isTracking) {
            return;
        }
        // A zero or negative parsed duration, as after setTotalTime(null), falls back to the
        // player's length. If that is not positive either, the bar keeps its old values but the
        // time text still updates.
        long total = duration > 0 ? duration : PlayerManager.getInstance().getDuration();
        if (total > 0) {
            // Example: 30000 ms of a 120000 ms total gives 30000*1000/120000 = 250. The product is
            // taken in long, so it is not cut short before the division.
            seekBar.setProgress((int) (currentPosition * 1000 / total));
            seekBar.setSecondaryProgress((int) (bufferPosition * 1000 / total));
        }
        currentTimeView.setText(TimeUtils.getInstance().formatTime(currentPosition));
    }

    @Override
    public void updatePlayIcon() {
        setPlaying(PlayerManager.getInstance().isPlaying());
    }

    @Override
    public void setScrrenOrientation(int screenOrientation) {
        // Only SCREEN_ORIENTATION_LANDSCAPE selects the button; every other value, including the
        // other landscape constants, clears it.
        fullButton.setSelected(screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void resetState() {
        // Returns every control to its pre-play look: an empty bar, the formatted zero time, no
        // spinner or tips, and the start button unselected.
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        currentTimeView.setText(TimeUtils.getInstance().formatTime(0));
        progressBar.setVisibility(GONE);
        tipsView.setVisibility(GONE);
        setPlaying(false);
    }

    @Override
    public void setPlaying(boolean play) {
        startButton.setSelected(play);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        tipsView.setVisibility(GONE);
    }

    @Override
    public void showError(int code, String message) {
        // A code of 500 with the message timeout shows "500: timeout"; a null message becomes the
        // text null through string concatenation.
        showTips(code + ": " + message);
    }

    @Override
    public void setBufferProgress(int progress) {
        // Takes a percentage and scales it by ten onto the same thousandths scale that
        // updateProgress uses, so 45 becomes 450.
        seekBar.setSecondaryProgress(progress * 10);
    }

    @Override
    public void showPlayingState() {
        progressBar.setVisibility(GONE);
        tipsView.setVisibility(GONE);
        setPlaying(true);
    }

    @Override
    public void showCompletion() {
        showTips(getContext().getString(R.string.completed));
    }

    public void showTips(String tips) {
        // Hides the spinner and unselects the start button, so the tips replace any loading or
        // playing state.
        progressBar.setVisibility(GONE);
        tipsView.setText(tips);
        tipsView.setVisibility(VISIBLE);
        setPlaying(false);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * "mm:ss" or "H:mm:ss"; the text is shown and duration set in ms.
     */
    @Override
    public void setTotalTime(String duration) {
        totalTimeView.setText(duration);
        long seconds = 0;
        // A null text leaves seconds at 0, so duration becomes 0 and updateProgress uses the
        // player's length instead.
        if (duration != null) {
            for (String part : duration.split(":")) {
                // Each colon-separated part shifts the total by sixty. "1:05:00" gives 1, then 65,
                // then 3900 seconds, stored as 3900000 ms; "2:00" gives 120000 ms.
                seconds = seconds * 60 + NumberUtils.getInstance().parseInt(part);
            }
        }
        this.duration = seconds * 1000;
    }
}
