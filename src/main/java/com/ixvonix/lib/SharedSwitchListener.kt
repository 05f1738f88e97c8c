/*
 * Each change of the developer switch is written at once to preferences under one fixed key, with
 * no separate save step.
 */
package com.ixvonix.lib

import android.widget.CompoundButton
import com.norsalix.art.activity.DeveloperActivity

/** Developer switch 2: paintings in groups ("prefPaintGroup"). */
class SharedSwitchListener(private val activity: DeveloperActivity, private val index: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) =
        PrefUtils.putBoolean(activity, "prefPaintGroup", isChecked)
}
