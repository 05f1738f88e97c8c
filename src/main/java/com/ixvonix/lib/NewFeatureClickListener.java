/*
 * On click, opens AddWidgetActivity. The activity is the Intent's context and the fragment starts
 * it. kind is stored but onClick does not read it.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.fragment.MyWorksFragment;

/**
 * The "new" icon of My Works (kind 8): opens the new feature, the add-widget page.
 */
public final class NewFeatureClickListener implements View.OnClickListener {

    public final int kind;
    public final MyWorksFragment fragment;
    public final FragmentActivity activity;

    public NewFeatureClickListener(int kind, MyWorksFragment fragment, FragmentActivity activity) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(activity, AddWidgetActivity.class));
    }
}
