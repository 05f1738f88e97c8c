package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.DiamondRewardFinishActivity;

/**
 * The reward screen's close button: takes the plain reward and closes.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final DiamondRewardFinishActivity activity;

    public CloseClickListener(DiamondRewardFinishActivity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithResult(activity.rewardCount);
    }
}
