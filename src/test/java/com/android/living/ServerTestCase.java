package com.android.living;

import android.content.Intent;
import android.os.Looper;

import com.android.living.movie.ui.activity.VideoDetailsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import api.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the server stand-in on the app's address for each test, with the host's media set-up: the
 * lengths of the data file's movies.
 */
public abstract class ServerTestCase {
    public HttpServer server;

    @Before
    public void startServer() throws Exception {
        this.server = ApiServer.start(8090, "stubs/api/data.json");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:8090/movie/1.mp4"), new ShadowMediaPlayer.MediaInfo(120000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:8090/movie/2.mp4"), new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void stopServer() {
        this.server.stop(0);
    }

    /**
     * Lets the requests in flight answer on the main thread.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static ActivityController<VideoDetailsActivity> open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class).putExtra("id", id).putExtra("title", "雨夜归人");
        ActivityController<VideoDetailsActivity> controller = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup();
        settle();
        return controller;
    }
}
