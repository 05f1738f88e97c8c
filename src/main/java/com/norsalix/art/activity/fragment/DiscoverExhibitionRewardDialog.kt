package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvonix.lib.CommonUtils
import com.ixvonix.lib.PrefUtils
import com.paint.by.numbers.color.`fun`.R

/**
 * The Discover exhibition's daily reward (one hint and one ad ticket) for two finished exhibition
 * pictures. Claim adds the hint and the ticket, marks today's reward taken and tells the Discover tab.
 */
class DiscoverExhibitionRewardDialog : BaseDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialogStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_hint_and_ad_reward, container, false).apply {
            findViewById<TextView>(R.id.tv_hint_count)!!.text = getString(R.string.reward_hint_count, 1)
            findViewById<TextView>(R.id.tv_ad_count)!!.text = getString(R.string.reward_ad_count, 1)
            findViewById<View>(R.id.tv_claim)!!.setOnClickListener {
                val prefs = PrefUtils.getPreferences()
                prefs.edit().putInt("prefRewardHintCount", prefs.getInt("prefRewardHintCount", 0) + 1)
                    .putInt("prefAdTicketCount", prefs.getInt("prefAdTicketCount", 0) + 1)
                    .putString("prefGetExhibitionRewardDate", CommonUtils.formatDate(0L, 3)).apply()
                (parentFragment as? DiscoverFragment)?.let { ShowRewardAction(it).invoke() }
                dismissAllowingStateLoss()
            }
        }
}
