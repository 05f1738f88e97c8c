/*
 * Sends a developer switch's checked state to the setting picked by index. 0 sets only a static
 * flag, which is lost when the process ends, while 1 and 2 are written to preferences. Any other
 * index does nothing.
 */
package com.ixvonix.lib

import android.widget.CompoundButton
import com.norsalix.art.activity.DeveloperActivity

/** Developer switches: 0 ignore VIP, 1 the test list ("prefShowTestList"), 2 the recommend list. */
class DeveloperSwitchListener(private val activity: DeveloperActivity, private val index: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (index) {
            0 -> DeveloperActivity.ignoreVipEnabled = isChecked
            1 -> PrefUtils.putBoolean(activity, "prefShowTestList", isChecked)
            2 -> PrefUtils.putBoolean(activity, "prefShowRecommendList", isChecked)
        }
    }
}
