/*
 * Builds every server call from the base URL that init stores. request opens a URL resolved
 * against baseUrl on the IO scheduler, reads a JSON envelope, checks its code, and converts its
 * data member with Gson into the requested type. The per-endpoint methods only build the relative
 * path with encoded query values and choose the result type. init must run before any request,
 * because baseUrl is null until then; LivingApplication calls it at start-up. The tab helpers turn
 * the configured string arrays into Tabs, and loadImage uses the same URL resolution for pictures.
 */
package app.living.core.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import app.core.living.config.AppConfigManager;
import app.core.log.Logger;

import com.android.living.movie.entity.AnchorDetails;
import com.android.living.movie.entity.Deblocking;
import com.android.living.movie.entity.Tabs;
import com.android.living.movie.entity.Video;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The client of the app's server: answers arrive on the main thread. A code other than 0 fails
 * with an ApiException of that code and msg; a server out of reach fails with code 2.
 */
public class DataManager {
    public static final DataManager INSTANCE = new DataManager();
    /**
     * One Gson instance, shared by all requests, decodes the data member.
     */
    public Gson gson = new Gson();
    public String baseUrl;
    /**
     * These are raw labels; each call to getTypes or getTags builds fresh Tabs from them.
     */
    public String[] types;
    public String[] tags;

    public static DataManager getInstance() {
        return INSTANCE;
    }

    /**
     * The arrays are stored by reference, so later changes to them show up in newly built tab
     * lists.
     */
    public void init(String baseUrl, String[] types, String[] tags) {
        this.baseUrl = baseUrl;
        this.types = types;
        this.tags = tags;
    }

    public List<Tabs> getTypes() {
        // Returns a new list on every call, so a selection set on one list is not seen in the
        // next.
        return toTabs(this.types);
    }

    public List<Tabs> getTags() {
        return toTabs(this.tags);
    }

    /**
     * The first tab starts selected.
     */
    public List<Tabs> toTabs(String[] texts) {
        List<Tabs> tabs = new ArrayList<>();
        // A null array throws here; an empty array gives an empty list.
        for (String text : texts) {
            // tabs.isEmpty() is true only on the first pass, so {"A","B","C"} gives A selected and
            // B and C unselected.
            tabs.add(new Tabs(text, tabs.isEmpty()));
        }
        return tabs;
    }

    public Observable<AppConfigManager.Config> getConfig() {
        return request("app/config", AppConfigManager.Config.class);
    }

    public Observable<List<Video>> getVideos(String type, String tag, String page) {
        // Uri.encode escapes each value, so a tag such as "a&b" cannot split the query. The
        // anonymous TypeToken subclass keeps the List<Video> element type that erasure would
        // otherwise drop.
        return request("video/list?type=" + Uri.encode(type) + "&tag=" + Uri.encode(tag) + "&page=" + Uri.encode(page), new TypeToken<List<Video>>() {
        }.getType());
    }

    public Observable<AnchorDetails> getDetails(String id, String type) {
        return request("video/details?id=" + Uri.encode(id) + "&type=" + Uri.encode(type), AnchorDetails.class);
    }

    public Observable<Deblocking> deblocking(String id) {
        return request("video/deblocking?id=" + Uri.encode(id), Deblocking.class);
    }

    public Observable<Deblocking> adUnlock(String id) {
        return request("video/adUnlock?id=" + Uri.encode(id), Deblocking.class);
    }

    /**
     * Taking a Type lets callers pass either a Class or a generic type. T is unchecked and must
     * match what type describes.
     */
    public <T> Observable<T> request(final String path, final Type type) {
        // fromCallable delays the network call until subscription, and every subscription repeats
        // it.
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                JsonObject answer;
                // The two-argument URL constructor resolves path against baseUrl. A base ending in
                // /api/ keeps api in the result, while a base ending in /api drops that last
                // segment.
                try (InputStreamReader reader = new InputStreamReader(new URL(new URL(baseUrl), path).openStream(), "UTF-8")) {
                    answer = JsonParser.parseReader(reader).getAsJsonObject();
                } catch (Exception e) {
                    // Any failure to connect, read, or parse the answer as a JSON object becomes
                    // code 2, the same code the presenter uses for errors that are not API errors.
                    throw new ApiException(2, e.toString());
                }
                int code = answer.get("code").getAsInt();
                // 0 is the only success value; any other code fails with the server's msg.
                if (code != 0) {
                    throw new ApiException(code, answer.get("msg").getAsString());
                }
                // Only data is converted. If data is missing, Gson returns null, and that null is
                // passed on as the item.
                return gson.fromJson(answer.get("data"), type);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads an image from its URL, relative to the server's address or absolute, into the view.
     */
    public void loadImage(final String url, final ImageView view) {
        // A null or empty url returns early and leaves whatever image the view already shows.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                // Uses the same resolution as request, so an absolute URL ignores baseUrl.
                try (InputStream in = new URL(new URL(baseUrl), url).openStream()) {
                    // decodeStream returns null for data it cannot decode, and passing null to the
                    // view clears its image.
                    return BitmapFactory.decodeStream(in);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                view.setImageBitmap(bitmap);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Failures are only logged, and the view keeps its previous image.
                Logger.getInstance().d("DataManager", "loadImage: " + throwable);
            }
        });
    }

    /**
     * Unchecked, so it can be thrown from the Callable and reach onError unchanged. code holds
     * either the server's value or the fixed 2.
     */
    public static class ApiException extends RuntimeException {
        public final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
