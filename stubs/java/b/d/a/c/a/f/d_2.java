/*
 * Stand-in for the list-adapter library's item-click listener: see BaseQuickAdapter.
 */
package b.d.a.c.a.f;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface d_2 {
    void a(BaseQuickAdapter adapter, View view, int position);
}
