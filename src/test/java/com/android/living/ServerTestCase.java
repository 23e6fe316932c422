/*
 * Gives each test an HTTP server on port 8090 answering from the data file; it is started before
 * and stopped after every test. RxJava's io work is redirected to the calling thread, and the
 * shadow media player learns the lengths of the two movie URLs. open and settle then build a
 * details activity and drain the main looper so that queued results are delivered.
 */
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
import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the server stand-in on the app's address for each test, with the host's media set-up: the
 * lengths of the data file's movies. Requests run at once instead of on the io threads, and their
 * answers arrive when the main looper idles.
 */
public abstract class ServerTestCase {
    public HttpServer server;

    @Before
    public void startServer() throws Exception {
        this.server = ApiServer.start(8090, "stubs/api/data.json");
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                // Schedulers.immediate runs each task on the current thread before the call
                // returns.
                return Schedulers.immediate();
            }
        });
        // Movie 1 lasts 120000 ms and movie 2 lasts 3000 ms, both with no preparation delay; the
        // URLs use the same port as the server.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:8090/movie/1.mp4"), new ShadowMediaPlayer.MediaInfo(120000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:8090/movie/2.mp4"), new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        this.server.stop(0);
    }

    public static void settle() {
        // idle runs what is due now without moving the clock, unlike idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static ActivityController<VideoDetailsActivity> open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class).putExtra("id", id);
        // setup takes the activity through create, start and resume, and settle then delivers the
        // answers queued on the main looper.
        ActivityController<VideoDetailsActivity> controller = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup();
        settle();
        return controller;
    }
}
