package com.ixvonix.lib

import android.widget.CompoundButton
import com.norsalix.art.activity.SettingsActivity

/** Settings switch 0: the star animation of the treasure chests. */
class SettingsCheckedHandler(private val activity: SettingsActivity, private val index: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        PrefUtils.putBoolean(activity, "prefShowStarsAnimation", isChecked)
    }
}
