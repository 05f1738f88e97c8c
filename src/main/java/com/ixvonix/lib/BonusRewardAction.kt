package com.ixvonix.lib

import android.os.Bundle
import android.view.View
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.activity.fragment.HintAndAdRewardDialogFragment

/** Developer row: shows the bonus reward dialog (one hint and one ad ticket). */
class BonusRewardAction(private val activity: DeveloperActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        HintAndAdRewardDialogFragment().apply {
            arguments = Bundle().apply { putInt("hintRewardCount", 1); putInt("adRewardCount", 1) }
        }.show(activity.supportFragmentManager, "bonus")
    }
}
