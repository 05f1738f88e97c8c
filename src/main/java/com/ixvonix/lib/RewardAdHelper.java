package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

/**
 * The rewarded ad of one dialog, over its own AdManager, which starts loading at once. The dialog
 * keeps isResumed in step with its lifecycle: an ad is shown only while the dialog is in front.
 */
public final class RewardAdHelper {
    public boolean isResumed;
    private final AdManager adManager = AdManagers.create();

    /**
     * Shows the loaded ad to the listener while the dialog is in front. Without a listener, or with
     * no ad to show, it only makes sure an ad is loading, ready for the next call.
     */
    public void showRewardAd(FragmentActivity activity, AdManager.AdListener listener) {
        if (listener != null && isResumed && adManager.show(activity, listener)) {
            return;
        }
        if (!adManager.isLoaded()) {
            adManager.load(activity, null);
        }
    }

    public void release() {
        adManager.destroy();
    }
}
