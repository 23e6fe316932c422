/*
 * Plain holder for the text of one barrage line, which BasePlayer.setBarrages displays.
 */
package com.android.living.movie.entity;

public class Barrage {
    public String content;

    public String getContent() {
        return this.content;
    }
}
