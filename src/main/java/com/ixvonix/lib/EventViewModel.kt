package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.norsalix.art.model.EventPageData

/** The event tab's lists: the whole page, the running events and the one-off events. */
class EventViewModel(application: Application) : AndroidViewModel(application) {
    private val pageData = EventDataManager.eventRepository.pageData

    /** The one-off events as first loaded: it emits once, a later refresh does not emit again. */
    val onceEventList: LiveData<Resource<EventPageData>> =
        once(pageData.map { Resource(it.isReady, EventPageData(it.data?.onceEventItemList), it.status) })

    fun getEventPageData(): LiveData<Resource<EventPageData>> = pageData

    /** The running events as loaded at this call (or when first loaded), once. */
    fun getEventList(): LiveData<Resource<EventPageData>> =
        once(pageData.map { Resource(it.isReady, EventPageData(it.data?.eventItemList), it.status) })

    /** The first loaded value of [source], and nothing after it. */
    private fun once(source: LiveData<Resource<EventPageData>>) = MediatorLiveData<Resource<EventPageData>>().apply {
        addSource(source) { if (it.status == Status.SUCCESS) { removeSource(source); value = it } }
    }
}
