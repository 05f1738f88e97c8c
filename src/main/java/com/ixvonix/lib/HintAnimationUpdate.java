package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.View;

import com.norsalix.art.activity.DiamondRewardFinishActivity;

/**
 * Grows the reward in after the gift opens: the description, the light and the diamond (or hint)
 * from scale 0 to 1.
 */
public final class HintAnimationUpdate implements ValueAnimator.AnimatorUpdateListener {
    public final DiamondRewardFinishActivity activity;

    public HintAnimationUpdate(DiamondRewardFinishActivity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        for (View view : new View[]{activity.tvDescription, activity.ivAnimationLight, activity.ivAnimationDiamond}) {
            if (view != null) {
                view.setScaleX(value);
                view.setScaleY(value);
            }
        }
    }
}
