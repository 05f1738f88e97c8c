/*
 * Shows a hint reward's count and, on claim, either pays it at once or, for type "ad", pays it
 * only after a rewarded ad. The listener is set on a field by newInstance, while type and amount
 * travel in the arguments. The ad manager is created with the fragment and destroyed with its
 * view.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdManagers
import com.paint.by.numbers.color.`fun`.R

/**
 * A widget reward ("ad" or "hint") of a number of hints; claim tells [listener] the amount and
 * type, and closes it. The "ad" reward is earned by watching a rewarded ad to its end.
 */
class WidgetRewardDialogFragment : BaseDialogFragment() {
    fun interface OnRewardListener {
        fun onReward(amount: Int, type: String)
    }

    var listener: OnRewardListener? = null

    private val adManager = AdManagers.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialogStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_widget_reward, container, false).apply {
            // Without an amount argument the reward is DEFAULT_VALUE, 1 hint; without a type the
            // reward is paid at once.
            val amount = requireArguments().getInt("amount", DEFAULT_VALUE)
            val type = requireArguments().getString("type", "")
            findViewById<TextView>(R.id.tv_reward_count)!!.text = getString(R.string.reward_hint_count, amount)
            findViewById<View>(R.id.tv_claim)!!.setOnClickListener {
                if (type != "ad") {
                    listener?.onReward(amount, type)
                    dismissAllowingStateLoss()
                    return@setOnClickListener
                }
                adManager.request(requireActivity(), object : AdManager.AdListener() {
                    // The reward paid is the dialog's own amount, not the ad's adAmount.
                    override fun onRewarded(adAmount: Int, unit: String?) {
                        listener?.onReward(amount, type)
                    }

                    // The dialog closes when the ad closes, whether or not the reward was earned.
                    override fun onAdClosed() = dismissAllowingStateLoss()
                })
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        adManager.destroy()
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 1

        @JvmStatic
        fun newInstance(type: String, amount: Int, listener: OnRewardListener): BaseDialogFragment =
            WidgetRewardDialogFragment().apply {
                // Kept as arguments so onCreateView can read them back.
                arguments = Bundle().apply { putString("type", type); putInt("amount", amount) }
                this.listener = listener
            }
    }
}
