/*
 * Binds each Tabs item's text into a liao_item_tab row and colours the text by the tab's selected
 * flag.
 */
package com.android.living.movie.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.android.living.movie.entity.Tabs;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.living.seasonal.virulent.R;

import java.util.List;

/**
 * Tab texts; the selected tab shows in the accent colour.
 */
public class TabTypeApadter extends BaseQuickAdapter<Tabs> {
    public TabTypeApadter(List<Tabs> data) {
        super(R.layout.liao_item_tab, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Tabs item) {
        TextView textView = holder.getView(R.id.tv_tab);
        textView.setText(item.getText());
        // The colour is set on every bind, so a recycled row never keeps the previous item's
        // colour. A change of selection only shows once the row is bound again.
        textView.setTextColor(item.isSelected() ? Color.parseColor("#E91E63") : Color.parseColor("#666666"));
    }
}
