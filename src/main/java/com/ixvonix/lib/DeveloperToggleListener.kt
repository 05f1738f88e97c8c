package com.ixvonix.lib

import android.widget.CompoundButton
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.model.EventItem

/**
 * Developer switches: 0 the card event of the typed key (off clears it; kept in "prefDebugCardEvent"),
 * 1 run as a low-memory device (kept in "prefForceLowDevice"); the next start reads both.
 */
class DeveloperToggleListener(private val activity: DeveloperActivity, private val index: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (index == 0) {
            EventItem.debuggingCardEventKey = if (isChecked) activity.etCardEventKey.text.toString() else ""
            PrefsUtils.putString(activity, "prefDebugCardEvent", EventItem.debuggingCardEventKey)
        } else {
            PaintingApplication.lowMemoryDevice = isChecked
            PrefUtils.putBoolean(activity, "prefForceLowDevice", isChecked)
        }
    }
}
