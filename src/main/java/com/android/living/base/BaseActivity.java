/*
 * Generic activity base that holds a presenter of type P for subclasses.
 */
package com.android.living.base;

import android.content.Context;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

/**
 * setContentView calls initViews once the layout is in place.
 */
public abstract class BaseActivity<P> extends FragmentActivity {
    /**
     * Never assigned here; each subclass sets its own.
     */
    public P presenter;

    public abstract void initViews();

    public Context getContext() {
        return this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs right after inflation, so views looked up in initViews already exist. Only this
        // layout-id overload triggers it.
        initViews();
    }

    public void setTranslucentStatusBar(boolean translucent) {
        // Passing false adds nothing and leaves any earlier translucent flag set.
        if (translucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
