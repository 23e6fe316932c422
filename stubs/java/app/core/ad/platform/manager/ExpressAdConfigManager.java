/*
 * Stand-in for the ad platform, which is not rebuilt here: the express ad's config.
 */
package app.core.ad.platform.manager;

import com.android.com.platform.data.PostConfig;

public class ExpressAdConfigManager {
    public static final ExpressAdConfigManager INSTANCE = new ExpressAdConfigManager();

    public static ExpressAdConfigManager getInstance() {
        return INSTANCE;
    }

    public PostConfig getExpressConfig() {
        return new PostConfig("express", "banner", "express-banner");
    }
}
