/*
 * Stand-in for the ad platform's express ad, which is not rebuilt here: a plain box marked as an ad.
 */
package com.android.com.platform.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.living.seasonal.virulent.R;

public class ExpressAdView extends TextView {
    public String adSource;
    public String adType;
    public String adPost;
    public float adWidth;

    public ExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdWidth(float adWidth) {
        this.adWidth = adWidth;
    }

    public void setAdPost(String adPost) {
        this.adPost = adPost;
    }

    /**
     * Shows the box; false without an ad code.
     */
    public boolean loadAd() {
        if (TextUtils.isEmpty(this.adPost)) {
            return false;
        }
        setText(R.string.ad);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#FFE082"));
        setVisibility(VISIBLE);
        return true;
    }
}
