package com.norsalix.art.activity.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** The princess start button's pulse ends at its normal size. */
class StartButtonAnimatorListener(private val fragment: PrincessEventFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.vgStart.scaleX = 1f
        fragment.vgStart.scaleY = 1f
    }
}
