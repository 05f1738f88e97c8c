/*
 * An animator listener that turns the animator's current value into the rotation of the activity's
 * light image.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

import com.norsalix.art.activity.DiamondRewardFinishActivity;

/**
 * Turns the light behind the reward once a loop.
 */
public final class ProgressAnimationUpdate implements ValueAnimator.AnimatorUpdateListener {
    public final DiamondRewardFinishActivity activity;

    public ProgressAnimationUpdate(DiamondRewardFinishActivity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // While the field is null, the update is skipped.
        if (activity.ivAnimationLight != null) {
            // The value must be a Float, as from ValueAnimator.ofFloat, or the cast fails. For
            // example, 0.25 gives 90 degrees.
            activity.ivAnimationLight.setRotation(360F * (Float) animator.getAnimatedValue());
        }
    }
}
