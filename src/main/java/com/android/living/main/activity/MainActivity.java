/*
 * Hosts a single VideoFragment in the content area and, on each resume, asks it to refresh its
 * adapter and to load data if it has none. showSuperVip shows a plain message dialog with an OK
 * button.
 */
package com.android.living.main.activity;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.android.living.movie.ui.fragment.VideoFragment;
import com.living.seasonal.virulent.R;

/**
 * The launcher: shows the video list.
 */
public class MainActivity extends FragmentActivity {
    public VideoFragment videoFragment;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.videoFragment = new VideoFragment(0, getString(R.string.app_name));
        // Replacing into android.R.id.content needs no layout file. This runs on every onCreate,
        // recreation included, and each time puts a new fragment instance in place.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, this.videoFragment).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both hooks do nothing in BaseFragment unless VideoFragment overrides them.
        this.videoFragment.refreshAdapter();
        this.videoFragment.loadIfEmpty();
    }

    public void showSuperVip() {
        // The OK button has a null listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(this).setMessage(R.string.super_vip).setPositiveButton(android.R.string.ok, null).show();
    }
}
