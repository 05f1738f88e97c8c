package com.ixvonix.lib

import android.os.Bundle
import android.view.View
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.activity.fragment.HintAndAdRewardDialogFragment

/** Developer row: shows the new user's second-day log-in reward dialog (one hint and one ad ticket). */
class SecondDayLoginRewardAction(private val activity: DeveloperActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        HintAndAdRewardDialogFragment().apply {
            arguments = Bundle().apply { putInt("hintRewardCount", 1); putInt("adRewardCount", 1) }
        }.show(activity.supportFragmentManager, "second_day_login")
    }
}
