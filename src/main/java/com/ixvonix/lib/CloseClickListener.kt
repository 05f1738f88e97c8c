package com.ixvonix.lib

import android.app.Activity
import android.view.View
import com.norsalix.art.activity.DiamondRewardFinishActivity

/**
 * A close button of a screen; kind 7 (badge event) closes the screen; on the reward screen it takes
 * the plain reward and closes.
 */
class CloseClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (activity is DiamondRewardFinishActivity) activity.finishWithResult(activity.rewardCount)
        else if (kind == 7) activity.finish()
    }
}
