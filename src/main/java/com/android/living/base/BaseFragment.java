/*
 * Fragment base that inflates a subclass's layout, keeps the root view for lookups, and runs the
 * subclass's setup hooks once the view exists.
 */
package com.android.living.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutId, then calls initView and initData.
 */
public abstract class BaseFragment<P> extends Fragment {
    public P presenter;
    public int state;
    /**
     * Kept so that findViewById searches this fragment's own layout.
     */
    public View rootView;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        this.rootView = inflater.inflate(getLayoutId(), container, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // initView runs before initData, so data loading can rely on views that have already been
        // looked up.
        initView();
        initData();
    }

    public View findViewById(int id) {
        // rootView is null until onCreateView runs, so calling this earlier throws.
        return this.rootView.findViewById(id);
    }

    /**
     * Hook for the host's resume.
     */
    public void refreshAdapter() {
    }

    /**
     * Hook for the host's resume.
     */
    public void loadIfEmpty() {
    }
}
