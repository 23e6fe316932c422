package com.android.living.movie.entity;

import com.android.living.entity.BannerInfo;

import java.util.List;

/**
 * Header content: the banner list plus the videos for the pager. Neither list is defaulted, so
 * either may be null.
 */
public class HeaderData {
    public List<BannerInfo> banner;
    public List<Video> viwePager;

    public List<BannerInfo> getBanner() {
        return this.banner;
    }

    public List<Video> getViwePager() {
        return this.viwePager;
    }

    public void setBanner(List<BannerInfo> list) {
        this.banner = list;
    }

    public void setViwePager(List<Video> list) {
        this.viwePager = list;
    }
}
