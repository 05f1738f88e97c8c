package com.norsalix.art.activity.fragment

import android.app.Activity
import com.norsalix.art.model.EventItem

/** The event tab's row of the other events (puzzle, badge, ...); [newEventUi] for the new tab. */
class PuzzleEventAdapter(activity: Activity, val newEventUi: Boolean) : EventItemAdapter(activity) {
    interface Listener {
        fun onItemClick(item: EventItem)
    }

    var listener: Listener? = null

    override fun onItemClick(item: EventItem) {
        listener?.onItemClick(item)
    }
}
