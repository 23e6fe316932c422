package app.living.core.player.manager;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

/**
 * Plays one video at a time through a single MediaPlayer and reports its events to one listener.
 */
public class PlayerManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
    public static final PlayerManager INSTANCE = new PlayerManager();
    public MediaPlayer mediaPlayer;
    public PlayerListener listener;
    public SurfaceHolder display;
    public boolean autoPlay = true;
    /**
     * True from prepared until stop, error or release: only then are duration and position known.
     */
    public boolean prepared;
    public boolean paused;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDisplay(SurfaceHolder holder) {
        this.display = holder;
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setDisplay(holder);
        }
    }

    /**
     * Sets the source, prepares it and starts once prepared. A source that can't be set is
     * reported as an error.
     */
    public void play(String path, PlayerListener listener) {
        release();
        this.listener = listener;
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnPreparedListener(this);
        this.mediaPlayer.setOnCompletionListener(this);
        this.mediaPlayer.setOnBufferingUpdateListener(this);
        this.mediaPlayer.setOnErrorListener(this);
        try {
            this.mediaPlayer.setDataSource(path);
            this.mediaPlayer.setDisplay(this.display);
            this.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, String.valueOf(e.getMessage()));
        }
    }

    public boolean isPlaying() {
        return this.prepared && this.mediaPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            this.mediaPlayer.pause();
            this.paused = true;
        }
    }

    /**
     * Starts again only what pause stopped.
     */
    public void resume() {
        if (this.paused && this.prepared) {
            this.paused = false;
            this.mediaPlayer.start();
        }
    }

    public void seekTo(long position) {
        if (this.prepared) {
            this.mediaPlayer.seekTo((int) position);
        }
    }

    public void stop() {
        if (this.prepared) {
            this.mediaPlayer.stop();
        }
        this.prepared = false;
        this.paused = false;
    }

    public long getDuration() {
        return this.prepared ? this.mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return this.prepared ? this.mediaPlayer.getCurrentPosition() : 0;
    }

    public void release() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        this.prepared = false;
        this.paused = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        this.prepared = true;
        mp.start();
        this.listener.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.listener.onCompletion();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        this.listener.onBuffering(percent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        this.prepared = false;
        this.listener.onError(what, String.valueOf(extra));
        return true;
    }

    public interface PlayerListener {
        void onPrepared();

        void onCompletion();

        void onBuffering(int percent);

        void onError(int code, String message);
    }
}
