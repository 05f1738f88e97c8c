package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.SettingsActivity;

/**
 * The settings icon of a tab (kind 1: My Works): opens the settings screen.
 */
public final class SettingsClickListener implements View.OnClickListener {

    public final FragmentActivity activity;
    public final int kind;

    public SettingsClickListener(FragmentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
