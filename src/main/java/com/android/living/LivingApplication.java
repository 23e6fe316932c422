/*
 * At process start, points DataManager at the API URL and the tab arrays from resources, then
 * starts loading the server config.
 */
package com.android.living;

import android.app.Application;

import app.core.living.config.AppConfigManager;
import app.living.core.data.DataManager;

import com.living.seasonal.virulent.R;

public class LivingApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        DataManager.getInstance().init(getString(R.string.api_url), getResources().getStringArray(R.array.video_types), getResources().getStringArray(R.array.video_tags));
        // Must come after init, because the config request is resolved against the base URL that
        // init sets.
        AppConfigManager.getInstance().load();
    }
}
