/*
 * Binds each Comment's name and content into a liao_item_comment row through BaseQuickAdapter.
 */
package com.android.living.movie.adapter;

import com.android.living.movie.entity.Comment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.living.seasonal.virulent.R;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<Comment> {
    public CommentAdapter(List<Comment> data) {
        super(R.layout.liao_item_comment, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Comment item) {
        // setText returns the holder, so both fields are set in one chain.
        holder.setText(R.id.tv_name, item.getName()).setText(R.id.tv_content, item.getContent());
    }
}
