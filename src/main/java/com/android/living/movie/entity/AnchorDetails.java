package com.android.living.movie.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * Detail payload for one video as used by VideoDetailsActivity. Counts, times and flags are all
 * kept as strings, so callers parse them and any field may be null.
 */
public class AnchorDetails {
    public List<Barrage> barrage;
    public List<Comment> comment;
    public String countdown;
    public String desc;
    public String id;
    public String look_num;
    public String mark;
    public String movie;
    public String time;
    public String totalTime;
    public String unlocked;

    public List<Barrage> getBarrage() {
        return this.barrage;
    }

    public List<Comment> getComment() {
        return this.comment;
    }

    public String getCountdown() {
        return this.countdown;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getId() {
        return this.id;
    }

    public String getLook_num() {
        return this.look_num;
    }

    public String getMark() {
        return this.mark;
    }

    public String getMovie() {
        return this.movie;
    }

    public String getTime() {
        return this.time;
    }

    public String getTotalTime() {
        return this.totalTime;
    }

    /**
     * Null or empty is replaced by "0" and written back, so after the first call this field is
     * never null or empty. VideoDetailsActivity treats only "1" as unlocked.
     */
    public String getUnlocked() {
        if (TextUtils.isEmpty(this.unlocked)) {
            this.unlocked = "0";
        }
        return this.unlocked;
    }

    public void setBarrage(List<Barrage> list) {
        this.barrage = list;
    }

    public void setComment(List<Comment> list) {
        this.comment = list;
    }

    public void setCountdown(String str) {
        this.countdown = str;
    }

    public void setDesc(String str) {
        this.desc = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setLook_num(String str) {
        this.look_num = str;
    }

    public void setMark(String str) {
        this.mark = str;
    }

    public void setMovie(String str) {
        this.movie = str;
    }

    public void setTime(String str) {
        this.time = str;
    }

    public void setTotalTime(String str) {
        this.totalTime = str;
    }

    /**
     * Storing null here still reads back as "0" through getUnlocked.
     */
    public void setUnlocked(String str) {
        this.unlocked = str;
    }
}
