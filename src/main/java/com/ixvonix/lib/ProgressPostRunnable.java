package com.ixvonix.lib;

import com.norsalix.art.activity.DiamondRewardFinishActivity;

/**
 * Offline, once the reward screen is laid out: fills the daily progress bar to the finished count.
 */
public final class ProgressPostRunnable implements Runnable {
    public final DiamondRewardFinishActivity activity;

    public ProgressPostRunnable(DiamondRewardFinishActivity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dailyProgress != null) {
            activity.dailyProgress.setProgress(activity.finishCount);
        }
    }
}
