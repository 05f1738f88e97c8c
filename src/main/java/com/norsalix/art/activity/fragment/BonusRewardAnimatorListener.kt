/*
 * Swaps the gift Lottie animation for the painting preview once that animation ends; the bonus
 * reward dialog attaches it before playing the gift. Only the end callback changes any views.
 */
package com.norsalix.art.activity.fragment

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.paint.by.numbers.color.`fun`.R

class BonusRewardAnimatorListener(
    private val lottieView: LottieAnimationView, 
    private val paintingView: ShapeableImageView?, 
    private val fragment: BonusRewardDialogFragment, 
    private val loadingView: View?, 
    private val rootView: View
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // Ignore
    }

    override fun onAnimationEnd(animation: Animator) {
        lottieView.setVisibility(View.GONE)
        paintingView?.setVisibility(View.VISIBLE)
        // The loading indicator appears only while the dialog's claimed flag is still false. The
        // painting and the light are revealed either way.
        if (!fragment.claimed) loadingView?.setVisibility(View.VISIBLE)
        // The light view is looked up under the root when the animation ends, and this step is
        // skipped if the layout lacks it.
        rootView.findViewById<View?>(R.id.lav_light)?.setVisibility(View.VISIBLE)
    }

    override fun onAnimationCancel(animation: Animator) {
        // Ignore
    }

    override fun onAnimationRepeat(animation: Animator) {
        // Ignore
    }
}
