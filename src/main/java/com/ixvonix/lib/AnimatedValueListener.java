/*
 * Forwards each frame's animated value from a ValueAnimator to an AnimationTarget as a Float.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public final class AnimatedValueListener implements ValueAnimator.AnimatorUpdateListener {

    public final AnimationTarget target;

    public AnimatedValueListener(AnimationTarget target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animator) {
        Object value = animator.getAnimatedValue();
        // The cast assumes a float animator; any other value type throws ClassCastException.
        target.onAnimatedValue((Float) value);
    }
}
