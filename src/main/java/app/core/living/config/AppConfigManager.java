/*
 * Keeps one config object for the whole process: it starts as an empty Config, and load swaps in
 * the server's answer when the request succeeds. Anyone who reads getConfig before that answer, or
 * after a failed request, gets the default instance, whose fields are null. A null answer also
 * leaves the default in place, and an error is only logged.
 */
package app.core.living.config;

import app.core.log.Logger;
import app.living.core.data.DataManager;

import rx.functions.Action1;

/**
 * Holds the app config from the server. Until load answers, the default config is used.
 */
public class AppConfigManager {
    public static final AppConfigManager INSTANCE = new AppConfigManager();
    public Config config = new Config();

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return this.config;
    }

    public void load() {
        DataManager.getInstance().getConfig().subscribe(new Action1<Config>() {
            @Override
            public void call(Config result) {
                if (result != null) {
                    // This replaces the reference, so a Config a caller already holds keeps its
                    // old values.
                    config = result;
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.getInstance().d("AppConfigManager", "load: " + throwable.getMessage());
            }
        });
    }

    public static class Config {
        public String is_youxun;
        public String unlock_jump;

        public String getIs_youxun() {
            return this.is_youxun;
        }

        public String getUnlock_jump() {
            return this.unlock_jump;
        }
    }
}
