/*
 * Stand-in for the ad platform, which is not rebuilt here: one ad slot's config.
 */
package com.android.com.platform.data;

public class PostConfig {
    public String ad_source;
    public String ad_type;
    public String ad_code;

    public PostConfig(String ad_source, String ad_type, String ad_code) {
        this.ad_source = ad_source;
        this.ad_type = ad_type;
        this.ad_code = ad_code;
    }

    public String getAd_source() {
        return this.ad_source;
    }

    public String getAd_type() {
        return this.ad_type;
    }

    public String getAd_code() {
        return this.ad_code;
    }
}
