/*
 * Binds each Video row's title and starts an asynchronous cover load through DataManager.
 */
package com.android.living.movie.adapter;

import app.living.core.data.DataManager;

import com.android.living.movie.entity.Video;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.living.seasonal.virulent.R;

import java.util.List;

/**
 * Title and cover of each video. The item view carries its Video as its tag.
 */
public class VideoAdapter extends BaseQuickAdapter<Video> {
    public VideoAdapter(List<Video> data) {
        super(R.layout.liao_item_video, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Video item) {
        // Lets click handlers take the Video straight from the item view.
        holder.itemView.setTag(item);
        holder.setText(R.id.tv_title, item.getTitle());
        // The cover is decoded off the main thread and set on the main thread when ready; an empty
        // image URL skips the load entirely.
        DataManager.getInstance().loadImage(item.getImage(), holder.getView(R.id.iv_cover));
    }
}
