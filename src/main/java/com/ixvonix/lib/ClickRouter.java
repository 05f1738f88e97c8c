package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.MyWorksFragment;

/**
 * My Works clicks routed to a pager page; kind 7 is the upload tab (page 3).
 */
public final class ClickRouter implements View.OnClickListener {

    public final MyWorksFragment fragment;
    public final int kind;

    public ClickRouter(MyWorksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.pager.setCurrentItem(3);
    }
}
