package com.ixvonix.lib

import android.widget.CompoundButton
import com.norsalix.art.activity.SettingsActivity

/** Settings switches: 0 vibration when a picture is finished, 1 finished pictures in the library. */
class SettingsToggleHandler(private val activity: SettingsActivity, private val index: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        PrefUtils.putBoolean(activity, if (index == 0) "prefFinishedVibration" else "prefShowCompleteInLibrary", isChecked)
    }
}
