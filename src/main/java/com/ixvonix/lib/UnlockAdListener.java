package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The "unlock" rewarded ad of a theme picture: once the reward is earned the picture counts as
 * watched; when the ad closes the loading overlay goes, the next ad loads and a rewarded picture
 * opens.
 */
public final class UnlockAdListener extends AdManager.AdListener {
    public final ThemeDetailActivity host;
    public final PaintingTaskBrief task;
    public final Activity activity;
    public boolean rewarded;

    public UnlockAdListener(ThemeDetailActivity host, PaintingTaskBrief task, Activity activity) {
        this.host = host;
        this.task = task;
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
        Analytics.logRewardShow("theme_pic");
    }

    @Override
    public void onRewarded(int amount, String unit) {
        rewarded = true;
        host.saveEnterAdShown(task.getId(), false);
        AdUnlockPolicy.onAdWatched(host.getUnlockAdPlacement(task));
    }

    @Override
    public void onAdClosed() {
        host.showLoadingAd(false);
        RewardAdManager.preload(activity, "unlock");
        if (rewarded) {
            host.openTask(task, true);
        }
    }
}
