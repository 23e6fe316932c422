/*
 * A BasePlayer whose only own choice is the layout resource it supplies for the details screen;
 * playback and controls come from the base class.
 */
package com.android.living.player.player;

import android.content.Context;
import android.util.AttributeSet;

import com.android.living.player.base.BasePlayer;
import com.living.seasonal.virulent.R;

/**
 * The player of the details screen.
 */
public class VerticalVideoPlayer extends BasePlayer {
    public VerticalVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.liao_vertical_video_player;
    }
}
