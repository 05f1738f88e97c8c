package com.ixvonix.lib

import android.widget.CompoundButton

/** The task list's remind-me switch: keeps its state in pref "prefTaskRemindMeOn". */
class RemindMeSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        PreferenceHelper.putBoolean("prefTaskRemindMeOn", isChecked)
    }
}
