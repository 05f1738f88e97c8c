package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.norsalix.art.activity.DiamondRewardFinishActivity;

/**
 * When the gift has bounced, it opens: the gift goes and the reward grows in its place.
 */
public final class RewardAnimatorListener extends AnimatorListenerAdapter {
    public final DiamondRewardFinishActivity activity;

    public RewardAnimatorListener(DiamondRewardFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.ivAnimationGift != null) {
            activity.ivAnimationGift.setVisibility(View.GONE);
        }
    }
}
