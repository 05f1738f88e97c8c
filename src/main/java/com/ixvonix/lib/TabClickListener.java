package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.MyWorksFragment;

/**
 * The in-progress tab of My Works (kind 11): moves the pager to page 0.
 */
public final class TabClickListener implements View.OnClickListener {

    public final MyWorksFragment fragment;
    public final int kind;

    public TabClickListener(MyWorksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.pager.setCurrentItem(0);
    }
}
