package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.fragment.MyWorksFragment;

/**
 * My Works clicks: kind 0 is the achievements "more" arrow (opens the achievement screen), kind 1
 * the done tab (page 1).
 */
public final class MyWorksClickListener implements View.OnClickListener {

    public final MyWorksFragment fragment;
    public final int kind;

    public MyWorksClickListener(MyWorksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.startActivity(new Intent(fragment.requireActivity(), AchievementActivity.class));
            Analytics.logEvent("MyWorks_Honor_onClick");
        } else {
            fragment.pager.setCurrentItem(1);
        }
    }
}
