package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdManager;

/**
 * Hands the reward of a watched ad to the page that showed it.
 */
public final class AdCompletionCallback extends AdManager.AdListener {
    public final RewardAdFragment fragment;
    public final FragmentActivity activity;

    public AdCompletionCallback(RewardAdFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onRewarded(int amount, String unit) {
        fragment.onRewarded();
    }
}
