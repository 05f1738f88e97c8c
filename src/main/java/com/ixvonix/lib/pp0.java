package com.ixvonix.lib;

import android.animation.ValueAnimator;

import com.norsalix.art.activity.fragment.PrincessEventFragment;

/**
 * Follows an animated value; the kind says where it goes. Kind 4: the scale of the princess event's
 * start button.
 */
public final class pp0 implements ValueAnimator.AnimatorUpdateListener {
    private final Object target;
    private final int kind;

    public pp0(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        if (kind == 4 && value instanceof Float) {
            PrincessEventFragment fragment = (PrincessEventFragment) target;
            fragment.vgStart.setScaleX((Float) value);
            fragment.vgStart.setScaleY((Float) value);
        }
    }
}
