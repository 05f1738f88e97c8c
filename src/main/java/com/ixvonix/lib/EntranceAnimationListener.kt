package com.ixvonix.lib

import android.app.Activity
import android.view.animation.Animation
import com.norsalix.art.activity.fragment.PrincessEventUnlockDialogFragment
import com.norsalix.art.activity.fragment.PrincessEventUnlockDialogFragment.Companion.animateAlpha

/** When the princess unlock dialog's locked picture has scaled in, its title fades in. */
class EntranceAnimationListener(private val fragment: PrincessEventUnlockDialogFragment, private val activity: Activity) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        fragment.titleView?.let { fragment.animateAlpha(it) }
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
