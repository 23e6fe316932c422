/*
 * Stand-in for the ad platform, which is not rebuilt here: every slot has a config with an ad code.
 */
package app.core.ad.platform.manager;

import com.android.com.platform.data.PostConfig;

import rx.Observable;

public class AdConfigLoader {
    public static final AdConfigLoader INSTANCE = new AdConfigLoader();

    public static AdConfigLoader getInstance() {
        return INSTANCE;
    }

    public Observable<PostConfig> loadConfig(String source, String type, int count, String extra) {
        return Observable.just(new PostConfig(source, type, source + "-" + type));
    }
}
