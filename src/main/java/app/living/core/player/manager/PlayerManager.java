/*
 * Wraps one MediaPlayer shared across the app. play releases any previous player, builds a new one
 * wired to this object's callbacks, and prepares it asynchronously; onPrepared then starts
 * playback and tells the listener. The prepared and paused flags gate every control method, so
 * calls made before preparation or after release do nothing or return 0. Only one listener exists
 * at a time and each play replaces it. The display surface is remembered, so a player created
 * later still gets it.
 */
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
    /**
     * Kept so that a surface created before play is attached to the new player.
     */
    public SurfaceHolder display;
    /**
     * BasePlayer.setDataResource reads this flag; play itself does not.
     */
    public boolean autoPlay = true;
    /**
     * True from prepared until stop, error or release: only then are duration and position known.
     */
    public boolean prepared;
    /**
     * True only between pause and the next resume, stop, or release. It lets resume tell a user's
     * pause apart from a player that finished or was never prepared.
     */
    public boolean paused;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDisplay(SurfaceHolder holder) {
        // Stored even when no player exists. It may be null, which detaches the display when the
        // surface goes away.
        display = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    /**
     * Sets the source, prepares it and starts once prepared. A source that can't be set is
     * reported as an error.
     */
    public void play(String path, PlayerListener listener) {
        // Releasing first drops the old player and resets both flags, so a stale prepared value
        // cannot carry over to the new player.
        release();
        this.listener = listener;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(path);
            // display may still be null at this point; a later setDisplay attaches it once the
            // surface exists.
            mediaPlayer.setDisplay(display);
            // Returns at once; onPrepared fires later on success, or onError on failure.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // The listener gets the unknown-error code and the exception's message; String.valueOf
            // turns a null message into "null".
            listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, String.valueOf(e.getMessage()));
        }
    }

    public boolean isPlaying() {
        // prepared is checked first, so the player is only queried when it exists and is ready.
        return prepared && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    /**
     * Starts again only what pause stopped.
     */
    public void resume() {
        if (paused && prepared) {
            paused = false;
            mediaPlayer.start();
        }
    }

    public void seekTo(long position) {
        if (prepared) {
            // MediaPlayer.seekTo takes int milliseconds, so the long value is narrowed by the
            // cast.
            mediaPlayer.seekTo((int) position);
        }
    }

    public void stop() {
        if (prepared) {
            // The player object is kept after stop; a later play releases it and builds a new one.
            mediaPlayer.stop();
        }
        prepared = false;
        paused = false;
    }

    public long getDuration() {
        // Both return 0 before preparation, so progress arithmetic on them gives 0 instead of
        // calling into a player that isn't ready.
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // The field is nulled after release; isPlaying and the other controls avoid touching
            // it because prepared is now false.
            mediaPlayer = null;
        }
        prepared = false;
        paused = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // Every prepared source starts automatically; autoPlay only decides whether play is called
        // at all.
        mp.start();
        listener.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        listener.onCompletion();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        listener.onBuffering(percent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // An error ends the prepared state, so the controls stop using the player until the next
        // play.
        prepared = false;
        // extra, the implementation-specific detail code, is passed as the message text.
        listener.onError(what, String.valueOf(extra));
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    public interface PlayerListener {
        void onPrepared();

        void onCompletion();

        void onBuffering(int percent);

        void onError(int code, String message);
    }
}
