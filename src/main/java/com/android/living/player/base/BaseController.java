/*
 * Base for player control overlays: each subclass supplies the layout, and this class inflates it,
 * binds the shared views and turns clicks and seek-bar drags into calls on ControllerListener and
 * PlayerManager. While a drag moves it only updates the current-time label; on release the
 * progress becomes a position passed to PlayerManager.seekTo, or playback is stopped and
 * onSeekFinished(true) is called when the player's duration is unknown or the position reaches it.
 * Subclasses implement the display hooks such as updateProgress, showLoading and showError, which
 * this class declares but does not call itself.
 */
package com.android.living.player.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.living.core.player.manager.PlayerManager;
import app.living.core.utils.TimeUtils;

import com.living.seasonal.virulent.R;

public abstract class BaseController extends FrameLayout implements View.OnClickListener {
    public ImageView startButton, danmuButton, fullButton;
    public ProgressBar progressBar;
    public TextView currentTimeView, totalTimeView, tipsView;
    public SeekBar seekBar;
    /**
     * When above zero, used in place of PlayerManager's duration to turn seek-bar progress into a
     * position; otherwise the player's value is used.
     */
    public long duration;
    /**
     * The single receiver of forwarded clicks; null until setEventListener is called, and clicks
     * are dropped meanwhile.
     */
    public ControllerListener listener;
    /**
     * True from the start of a seek-bar touch until its release.
     */
    public boolean isTracking;

    public BaseController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // getLayoutResId is called from this constructor before subclass fields are initialised,
        // so an override must not depend on its own instance state. The layout must contain every
        // id looked up below; seek_bar, iv_start, btn_danmu, btn_full, root_view and btn_back get
        // listeners at once and throw if missing.
        View.inflate(context, getLayoutResId(), this);
        progressBar = findViewById(R.id.pb_loading);
        seekBar = findViewById(R.id.seek_bar);
        currentTimeView = findViewById(R.id.tv_current_duration);
        totalTimeView = findViewById(R.id.tv_total_duration);
        tipsView = findViewById(R.id.tv_tips);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label; progress set from code is ignored.
                if (!fromUser) {
                    return;
                }
                if (currentTimeView == null) {
                    return;
                }
                long duration = PlayerManager.getInstance().getDuration();
                // Progress is read as a share of 1000: progress 250 with a duration of 120000
                // shows formatTime(30000). Multiplying the int progress by the long duration
                // widens it to long, so the product cannot overflow int. If neither duration is
                // above zero the label is left unchanged.
                if (BaseController.this.duration > 0) {
                    String playedTime = TimeUtils.getInstance().formatTime(progress * BaseController.this.duration / 1000);
                    currentTimeView.setText(playedTime);
                } else {
                    if (duration > 0) {
                        String playedTime = TimeUtils.getInstance().formatTime(progress * duration / 1000);
                        currentTimeView.setText(playedTime);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTracking = false;
                long duration = PlayerManager.getInstance().getDuration();
                // With no known player duration, releasing the bar stops playback and reports
                // onSeekFinished(true) instead of seeking.
                if (duration <= 0) {
                    PlayerManager.getInstance().stop();
                    onSeekFinished(true);
                } else {
                    if (BaseController.this.duration > 0) {
                        long seekPosition = seekBar.getProgress() * BaseController.this.duration / 1000;
                        // Only the path using the field duration checks the end: a position at or
                        // past the player's duration stops playback rather than seeking, while the
                        // PlayerManager path always seeks.
                        if (seekPosition >= duration) {
                            PlayerManager.getInstance().stop();
                            onSeekFinished(true);
                        } else {
                            PlayerManager.getInstance().seekTo(seekPosition);
                        }
                    } else {
                        long seekPosition = seekBar.getProgress() * duration / 1000;
                        PlayerManager.getInstance().seekTo(seekPosition);
                    }
                }
            }
        });
        startButton = findViewById(R.id.iv_start);
        danmuButton = findViewById(R.id.btn_danmu);
        fullButton = findViewById(R.id.btn_full);
        startButton.setOnClickListener(this);
        danmuButton.setOnClickListener(this);
        fullButton.setOnClickListener(this);
        findViewById(R.id.root_view).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    /**
     * 获取控制器布局ID
     *
     * @return 布局id
     */
    public abstract int getLayoutResId();

    /**
     * 展示控制器
     */
    public abstract void showControls();

    /**
     * 隐藏控制器
     */
    public abstract void hideControls();

    /**
     * 拖动后停止播放时回调
     */
    public void onSeekFinished(boolean isEnd) {
    }

    /**
     * 更新播放进度
     *
     * @param currentPosition 当前进度
     * @param bufferPosition  缓冲进度
     */
    public abstract void updateProgress(long currentPosition, long bufferPosition);

    /**
     * 更新播放按钮图标
     */
    public abstract void updatePlayIcon();

    /**
     * 设置屏幕方向
     *
     * @param screenOrientation 屏幕方向
     */
    public abstract void setScrrenOrientation(int screenOrientation);

    /**
     * 准备播放
     */
    public abstract void resetState();

    /**
     * 设置播放状态
     *
     * @param play true: 播放，false: 暂停
     */
    public abstract void setPlaying(boolean play);

    /**
     * 加载中
     */
    public abstract void showLoading();

    /**
     * 显示加载错误
     *
     * @param code    错误类型
     * @param message 错误详情
     */
    public abstract void showError(int code, String message);

    /**
     * 更新缓冲进度
     */
    public abstract void setBufferProgress(int progress);

    /**
     * 展示播放中
     */
    public abstract void showPlayingState();

    /**
     * 展示播放完毕
     */
    public abstract void showCompletion();

    /**
     * 设置标题
     *
     * @param title 视频标题
     */
    public abstract void setTitle(String title);

    /**
     * 设置视频时长总数
     */
    public abstract void setTotalTime(String duration);

    public interface ControllerListener {
        void onPlayToggle();

        void onPlayChanged(Boolean play);

        void onFullScreen();

        void onDanmu();

        void onBack();
    }

    @Override
    public void onClick(View v) {
        // iv_start and root_view both toggle playback, so a tap anywhere on the overlay toggles
        // too; each case forwards only when a listener is set.
        switch (v.getId()) {
            case R.id.iv_start:
            case R.id.root_view:
                if (listener != null) {
                    listener.onPlayToggle();
                }
                break;
            case R.id.btn_danmu:
                if (listener != null) {
                    listener.onDanmu();
                }
                break;
            case R.id.btn_full:
                if (listener != null) {
                    listener.onFullScreen();
                }
                break;
            case R.id.btn_back:
                if (listener != null) {
                    listener.onBack();
                }
                break;
        }
    }

    /**
     * 设置控制器监听
     *
     * @param listener 事件监听
     */
    public void setEventListener(ControllerListener listener) {
        // Replaces any earlier listener; passing null stops all forwarding.
        this.listener = listener;
    }
}
