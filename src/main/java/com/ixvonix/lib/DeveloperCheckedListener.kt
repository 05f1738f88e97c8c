package com.ixvonix.lib

import android.widget.CompoundButton
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.model.EventItem

/**
 * Developer switches: 0 every puzzle event (kept in "prefDebugAllPuzzleEvent" for the next start), 1
 * check the server's data, 2 report events to the server.
 */
class DeveloperCheckedListener(private val activity: DeveloperActivity, private val index: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (index) {
            0 -> {
                EventItem.debuggingAllPuzzleEvent = isChecked
                PrefUtils.putBoolean(activity, "prefDebugAllPuzzleEvent", isChecked)
            }
            1 -> PrefUtils.putBoolean(activity, "prefCheckServerData", isChecked)
            2 -> PrefUtils.putBoolean(activity, "prefEventReportToServer", isChecked)
        }
    }
}
