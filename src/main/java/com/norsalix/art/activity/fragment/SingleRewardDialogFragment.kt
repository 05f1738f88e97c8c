/*
 * Builds a claim dialog from its arguments, picking the icon and count text by the hint flag. On
 * claim it calls onRewardListener, if one is set, and then dismisses. SingleRewardListener adapts
 * a plain function to that listener.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.paint.by.numbers.color.`fun`.R

/**
 * A check-in or task reward of one kind (arguments "rewardCount" and "isHintReward": hints, else ad
 * tickets). Claim tells [onRewardListener] and closes it.
 */
class SingleRewardDialogFragment : BaseDialogFragment() {
    fun interface OnRewardListener {
        fun onReward()
    }

    var onRewardListener: OnRewardListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialogStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_single_reward, container, false).apply {
            // A missing rewardCount reads as 0 and a missing isHintReward as false, so the dialog
            // then shows zero ad tickets; requireArguments throws if no arguments were set.
            val count = requireArguments().getInt("rewardCount")
            val hint = requireArguments().getBoolean("isHintReward")
            findViewById<ImageView>(R.id.iv_reward)!!.setImageResource(if (hint) R.drawable.ic_sign_light else R.drawable.ic_sign_ad)
            findViewById<TextView>(R.id.tv_reward_count)!!.text =
                getString(if (hint) R.string.reward_hint_count else R.string.reward_ad_count, count)
            // The listener runs before dismissal; with none set, claiming only closes the dialog.
            findViewById<View>(R.id.tv_claim)!!.setOnClickListener {
                onRewardListener?.onReward()
                dismissAllowingStateLoss()
            }
        }
}

/** Runs the task list's callback when the reward is claimed. */
class SingleRewardListener(private val completeCallback: () -> Unit) : SingleRewardDialogFragment.OnRewardListener {
    override fun onReward() = completeCallback()
}
