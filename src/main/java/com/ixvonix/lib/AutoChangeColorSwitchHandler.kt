package com.ixvonix.lib

import android.widget.CompoundButton
import com.norsalix.art.activity.SettingsActivity

/** Settings switch: move on to the next colour once one is done. */
class AutoChangeColorSwitchHandler(private val activity: SettingsActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        PrefUtils.putBoolean(activity, "prefAutoChangeColor", isChecked)
    }
}
