/*
 * Each flip of a switch is written at once to preferences under a key chosen by the index; any
 * index other than 0 writes the double-hints key.
 */
package com.ixvonix.lib

import android.widget.CompoundButton
import com.norsalix.art.activity.SettingsActivity

/** Settings switches: 0 music while painting, 1 double hints. */
class SettingsSwitchHandler(private val activity: SettingsActivity, private val index: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        PrefUtils.putBoolean(activity, if (index == 0) "prefPlayMusic" else "prefShowDoubleHints", isChecked)
    }
}
