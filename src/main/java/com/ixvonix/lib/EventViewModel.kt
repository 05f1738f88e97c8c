/*
 * Exposes the shared repository's page LiveData and two mapped views. Each mapped view keeps the
 * page's readiness and status but carries only one of its lists.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.norsalix.art.model.EventPageData

/** The event tab's lists: the whole page, the running events and the one-off events. */
class EventViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * This is the same LiveData object as the repository's in EventDataManager, so every
     * EventViewModel sees the same refreshes.
     */
    private val pageData = EventDataManager.eventRepository.pageData

    val onceEventList: LiveData<Resource<EventPageData>> =
        pageData.map { Resource(it.isReady, EventPageData(it.data?.onceEventItemList), it.status) }

    fun getEventPageData(): LiveData<Resource<EventPageData>> = pageData

    fun getEventList(): LiveData<Resource<EventPageData>> =
        pageData.map { Resource(it.isReady, EventPageData(it.data?.eventItemList), it.status) }
}
