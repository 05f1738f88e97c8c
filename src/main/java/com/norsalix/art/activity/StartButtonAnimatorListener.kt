package com.norsalix.art.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** The card event's start button pulse ends at its normal size. */
class StartButtonAnimatorListener(private val activity: CardEventActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.vgStart.scaleX = 1f
        activity.vgStart.scaleY = 1f
    }
}
