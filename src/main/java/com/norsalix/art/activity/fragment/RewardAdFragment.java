package com.norsalix.art.activity.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdManager;

/**
 * A page that gives its reward for a watched ad: it loads the ad behind its loading dialog, waits
 * a fixed five seconds (AdLoadingTimer), then shows the ad; a page gives the reward in onRewarded.
 */
public class RewardAdFragment extends Fragment {
    public final AdManager rewardAd = new AdManager();
    public BaseDialogFragment loadingDialog;

    /** Loads the ad, shows the loading dialog, and shows the ad once the wait is over. */
    public void showRewardAd(BaseDialogFragment loadingDialog) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        this.loadingDialog = loadingDialog;
        loadingDialog.show(getChildFragmentManager(), "reward_loading");
        rewardAd.load(activity, null);
        new AdLoadingTimer(this).start();
    }

    /** The user has watched the ad to its end. */
    public void onRewarded() {
    }
}
