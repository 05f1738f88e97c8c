package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.MyWorksFragment;

/**
 * My Works clicks: kind 0 scrolls the current list to its top, kind 1 is the collection tab
 * (page 2).
 */
public final class MyWorksActionListener implements View.OnClickListener {

    public final MyWorksFragment fragment;
    public final int kind;

    public MyWorksActionListener(MyWorksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.scrollToTop();
        } else {
            fragment.pager.setCurrentItem(2);
        }
    }
}
