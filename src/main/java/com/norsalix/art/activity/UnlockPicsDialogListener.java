package com.norsalix.art.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.RewardAdManager;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.ad.RewardAds;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Drives the watch-ad dialog ("watch_ad_to_unlock") of a theme picture: it asks for the unlock ad as
 * the dialog opens and tells the dialog when the ad is ready; "watch" closes the dialog and shows the
 * ad; a reward paid otherwise (diamonds, an ad ticket) or removed ads open the picture; the screen's
 * loading overlay follows the dialog's ad requests.
 */
public final class UnlockPicsDialogListener implements RewardLoadingDialog.Listener {
    public final ThemeDetailActivity activity;
    public final PaintingTaskBrief task;
    public final FragmentManager fragmentManager;

    public UnlockPicsDialogListener(ThemeDetailActivity activity, PaintingTaskBrief task, FragmentManager fragmentManager) {
        this.activity = activity;
        this.task = task;
        this.fragmentManager = fragmentManager;
        if (RewardAds.useRewardManager("unlock")) {
            RewardAdManager.preload(activity, "unlock");
        } else {
            RewardAds.loadRewardedAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations);
        }
    }

    @Override
    public boolean canShowAd(boolean forDiamond) {
        return activity.isUnlockAdReady();
    }

    @Override
    public void onAdLoadingChanged(boolean show) {
        activity.showLoadingAd(show);
    }

    @Override
    public void onAdReady(boolean ready) {
    }

    @Override
    public void onCancel() {
        activity.showLoadingAd(false);
    }

    @Override
    public void onRewardEarned() {
        activity.openTask(task, true);
    }

    @Override
    public boolean isAdReady() {
        return activity.isUnlockAdReady();
    }

    @Override
    public void onWatchAdClick() {
        Fragment dialog = fragmentManager.findFragmentByTag("watch_ad_to_unlock");
        if (dialog instanceof RewardLoadingDialog) {
            ((RewardLoadingDialog) dialog).dismissAllowingStateLoss();
        }
        activity.unlockByRewardAd(task);
    }

    @Override
    public void onRemoveAd() {
        activity.openTask(task, true);
    }
}
