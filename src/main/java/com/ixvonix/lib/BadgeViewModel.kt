/*
 * Finds the badge events whose pictures are all finished and publishes them as badges; the loading
 * starts as soon as the model is made.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norsalix.art.model.EventType
import com.norsalix.art.request.RequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The badges earned: the badge events (from the content service) whose pictures are all finished. */
class BadgeViewModel(application: Application) : AndroidViewModel(application) {
    private val badgeList = MutableLiveData<List<BadgeData>>()

    val badges: LiveData<List<BadgeData>> get() = badgeList

    init {
        // Runs on the IO dispatcher because each request executes synchronously: one for the event
        // page, then one for each badge event in its regular and once-only lists.
        viewModelScope.launch(Dispatchers.IO) {
            // Any failure is reported and the result falls back to an empty list, so observers
            // still get a value.
            val found = runCatching {
                val page = RequestManager.commonApi.getEventPage().execute().body()?.data
                (page?.eventItemList.orEmpty() + page?.onceEventItemList.orEmpty())
                    .filter { it.type == EventType.BADGE.type }
                    .mapNotNull { RequestManager.commonApi.getBadgeEvent(it.id).execute().body()?.data }
                    .filter { it.isFinishedAllTasks() }
                    .map { BadgeData(it.id ?: "", it.badgeTopImgBright) }
            }.onFailure { CrashReporter.report(it) }.getOrDefault(emptyList())
            // postValue because this runs off the main thread.
            badgeList.postValue(found)
        }
    }
}
