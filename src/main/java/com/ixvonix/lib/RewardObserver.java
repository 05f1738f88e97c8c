/*
 * Writes each new Integer from the observed stream into the activity's diamond count view as plain
 * text.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.DiamondRewardFinishActivity;

/**
 * Shows the diamond balance on the reward screen as it changes.
 */
public final class RewardObserver implements Observer<Integer> {
    public final DiamondRewardFinishActivity activity;

    public RewardObserver(DiamondRewardFinishActivity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer count) {
        // A null count or a missing view leaves the text that is already shown.
        if (activity.tvDiamondCount != null && count != null) {
            activity.tvDiamondCount.setText(String.valueOf(count));
        }
    }
}
