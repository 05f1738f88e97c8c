package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.paint.by.numbers.color.`fun`.R

/**
 * A check-in or task reward of hints and ad tickets together (arguments "hintRewardCount" and
 * "adRewardCount"). Claim tells [onRewardListener] and closes it.
 */
class HintAndAdRewardDialogFragment : BaseDialogFragment() {
    fun interface OnRewardListener {
        fun onReward()
    }

    var onRewardListener: OnRewardListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialogStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_hint_and_ad_reward, container, false).apply {
            findViewById<TextView>(R.id.tv_hint_count)!!.text =
                getString(R.string.reward_hint_count, requireArguments().getInt("hintRewardCount"))
            findViewById<TextView>(R.id.tv_ad_count)!!.text =
                getString(R.string.reward_ad_count, requireArguments().getInt("adRewardCount"))
            findViewById<View>(R.id.tv_claim)!!.setOnClickListener {
                onRewardListener?.onReward()
                dismissAllowingStateLoss()
            }
        }
}

/** Runs the task list's callback when the reward is claimed. */
class HintAndAdRewardListener(private val completeCallback: () -> Unit) : HintAndAdRewardDialogFragment.OnRewardListener {
    override fun onReward() = completeCallback()
}
