package com.ixvonix.lib

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/** The state of the events as a whole: whether the tab is locked, and loading one event again. */
class EventListViewModel(application: Application) : AndroidViewModel(application) {
    /** Locked while remote config "event_tab_locked" is on. */
    fun isEventLocked(context: Context) = FirebaseRemoteConfigManager.getInstance(context).getBoolean("event_tab_locked", false)

    /** The event is loaded again the next time it opens. */
    fun refreshEvent(id: String) {
        CardEventRepository.invalidate(id)
        EventRepository.ENTRIES[id]?.isDirty = true
    }
}
