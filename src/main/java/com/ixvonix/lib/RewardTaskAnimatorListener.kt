package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView

/** The card of the reward overlay: once it has turned, the light behind it is gone. */
class RewardTaskAnimatorListener(private val view: ConstellationsRewardTaskAnimationView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.lightView.alpha = 0f
    }
}
