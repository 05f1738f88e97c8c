/*
 * Slides the double-reward amount view of a CoinBonusActivity vertically, setting its translationY
 * on each animator frame.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.CoinBonusActivity

class DoubleRewardTranslationListener(
    private val activity: CoinBonusActivity,
    private val startTranslationY: Float,
    private val endTranslationY: Float,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Linear interpolation needs a Float animatedValue; for example, start 0, end -100 and
        // value 0.5 give -50.
        activity.clDoubleRewardAmount.translationY =
            startTranslationY + (endTranslationY - startTranslationY) * (animator.animatedValue as Float)
    }
}
