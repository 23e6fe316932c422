/*
 * Runs every video request through one generic request method. That method sets the requesting
 * flag, shows loading, subscribes, and then sends either the typed result to a view callback or
 * the error to showError. Only the latest subscription is kept, so cancel stops only the most
 * recent request. attachView must be called before any load method, because request calls the view
 * immediately.
 */
package app.living.core.movie.presenter;

import app.living.core.data.DataManager;
import app.living.core.movie.contract.VideoView;

import com.android.living.movie.entity.AnchorDetails;
import com.android.living.movie.entity.Deblocking;
import com.android.living.movie.entity.Video;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Sends the video requests and hands each answer to the view on the main thread. isRequesting
 * stays true from a call until its answer or error is delivered, or until cancel drops it.
 */
public class VideoPresenter {
    public VideoView view;
    public boolean requesting;
    /**
     * Every request overwrites this field, so an earlier request still in flight cannot be
     * cancelled and will still deliver its result.
     */
    public Subscription subscription;

    public void attachView(VideoView view) {
        this.view = view;
    }

    public boolean isRequesting() {
        return this.requesting;
    }

    /**
     * Works before any request has been made: a null subscription is skipped, and requesting is
     * cleared either way.
     */
    public void cancel() {
        if (this.subscription != null) {
            // After unsubscribing, neither the result nor the error reaches the view.
            this.subscription.unsubscribe();
        }
        this.requesting = false;
    }

    public void loadVideos(String type, String tag, String page) {
        request(DataManager.getInstance().getVideos(type, tag, page), new Action1<List<Video>>() {
            @Override
            public void call(List<Video> videos) {
                view.showVideos(videos);
            }
        });
    }

    public void loadDetails(String id, String type) {
        request(DataManager.getInstance().getDetails(id, type), new Action1<AnchorDetails>() {
            @Override
            public void call(AnchorDetails anchorDetails) {
                view.showAnchorDetails(anchorDetails);
            }
        });
    }

    public void requestDeblocking(String id) {
        request(DataManager.getInstance().deblocking(id), new Action1<Deblocking>() {
            @Override
            public void call(Deblocking deblocking) {
                view.showDeblockingSuccess(deblocking);
            }
        });
    }

    public void requestAdUnlock(String id) {
        request(DataManager.getInstance().adUnlock(id), new Action1<Deblocking>() {
            @Override
            public void call(Deblocking deblocking) {
                view.showDeblockingSuccess(deblocking);
            }
        });
    }

    public <T> void request(Observable<T> observable, final Action1<T> onResult) {
        // Set before subscribing, so a caller that checks isRequesting sees true at once.
        this.requesting = true;
        this.view.showLoading();
        // Subscribing starts the network call; results arrive on the main thread, as DataManager
        // arranges.
        this.subscription = observable.subscribe(new Action1<T>() {
            @Override
            public void call(T result) {
                // The flag is cleared before the callback runs, so the view can start a new
                // request from inside it.
                requesting = false;
                onResult.call(result);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                requesting = false;
                // An ApiException keeps its own code, whether from the server or the fixed 2. Any
                // other throwable, such as a Gson conversion error, is also mapped to 2.
                int code = throwable instanceof DataManager.ApiException ? ((DataManager.ApiException) throwable).code : 2;
                view.showError(code, throwable.getMessage());
            }
        });
    }
}
