/*
 * Shows a formatted hint count and fades itself out: setNotifyCount sets the text, and
 * playNotifyAnimation keeps the view fully visible for one second, fades it over half a second,
 * then calls the callback.
 */
package com.norsalix.art.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.ixvonix.lib.RewardCallback
import com.paint.by.numbers.color.`fun`.R

/** The place where a screen announces a reward the user has just received: "+50 hints", then it fades. */
class RewardNotifyView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val countText = TextView(context).also { addView(it) }

    fun setNotifyCount(count: Int) {
        countText.text = context.getString(R.string.reward_hint_count, count)
    }

    fun playNotifyAnimation(callback: RewardCallback) {
        // Reset to opaque first, so a view left faded by an earlier run shows again.
        alpha = 1f
        animate().alpha(0f).setStartDelay(1000L).setDuration(500L).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = callback.onAnimationEnd()
        })
    }
}
