package com.ixvonix.lib

import android.widget.CompoundButton
import com.norsalix.art.activity.DeveloperActivity

/** Developer switch: the Christmas test event ("prefXmasDebug"); it is handed the value the switch started from. */
class TestEventSwitchListener(private val storedValue: Boolean, private val activity: DeveloperActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) =
        PrefUtils.putBoolean(activity, "prefXmasDebug", isChecked)
}
