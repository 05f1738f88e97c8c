/*
 * Drives the gift image's height from each animator frame, linear in the animated value.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

import com.norsalix.art.activity.DiamondRewardFinishActivity;

/**
 * The gift's bounce on the reward screen: squashed at 0, stretched at 1.
 */
public final class RewardAnimationUpdate implements ValueAnimator.AnimatorUpdateListener {
    public final DiamondRewardFinishActivity activity;

    public RewardAnimationUpdate(DiamondRewardFinishActivity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        if (activity.ivAnimationGift != null) {
            // A value of 0 gives 0.9, 0.5 gives 0.95 and 1 gives full height; a null view skips
            // the frame.
            activity.ivAnimationGift.setScaleY(0.9F + 0.1F * value);
        }
    }
}
