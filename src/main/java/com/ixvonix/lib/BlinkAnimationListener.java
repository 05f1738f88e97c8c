package com.ixvonix.lib;

import android.view.animation.Animation;

/** Listener of the rare card's border blink; the blink needs nothing done at its steps. */
public final class BlinkAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
