/*
 * Copies the developer switch's checked state into DeveloperActivity's static fastFinishEnabled
 * flag on every change.
 */
package com.ixvonix.lib

import android.widget.CompoundButton
import com.norsalix.art.activity.DeveloperActivity

/** Developer switch: paintings finish at once. */
class FastFinishSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        DeveloperActivity.fastFinishEnabled = isChecked
    }
}
