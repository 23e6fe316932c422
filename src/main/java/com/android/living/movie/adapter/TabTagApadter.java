/*
 * Uses the same row layout and colouring as TabTypeApadter, as a separate type for the tag list.
 */
package com.android.living.movie.adapter;

import com.android.living.movie.entity.Tabs;

import java.util.List;

public class TabTagApadter extends TabTypeApadter {
    public TabTagApadter(List<Tabs> data) {
        super(data);
    }
}
