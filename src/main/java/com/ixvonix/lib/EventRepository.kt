package com.ixvonix.lib

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.activity.BaseStoreActivity
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.EventPageData
import com.norsalix.art.model.inDateInterval
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The events of the event tab from the content service: the tab's lists, loaded again on each
 * [refresh], and each badge event by id, loaded once until its entry is marked dirty.
 */
class EventRepository {
    val pageData = MutableLiveData<Resource<EventPageData>>()

    fun refresh() {
        RequestManager.commonApi.getEventPage().enqueue(object : Callback<ResultData<EventPageData>> {
            override fun onResponse(call: Call<ResultData<EventPageData>>, response: Response<ResultData<EventPageData>>) {
                val page = response.body()?.data
                // The store button opens the event's store while one of the events runs.
                if (page != null) {
                    BaseStoreActivity.isEventActive = page.eventItemList.orEmpty().any { inDateInterval(it.startDate, it.endDate) }
                }
                pageData.postValue(if (page != null) Resource.ready(page) else Resource.error(pageData.value?.data))
            }

            override fun onFailure(call: Call<ResultData<EventPageData>>, t: Throwable) {
                pageData.postValue(Resource.error(pageData.value?.data))
            }
        })
    }

    companion object {
        /** The badge events loaded, by id. */
        @JvmField
        val ENTRIES = HashMap<String, EventEntry>()

        /**
         * The badge event as a [LoadResult]: at once when loaded and clean (its pictures with their
         * painting states now), else from the service.
         */
        fun getEvent(id: String): LiveData<LoadResult<BadgeEventInfo>> {
            val result = MutableLiveData<LoadResult<BadgeEventInfo>>()
            val loaded = BadgeEventInfo.getEvent(id)
            if (loaded != null && ENTRIES[id]?.isDirty == false) {
                PaintingRepository.attachStates(loaded.resList)
                result.value = LoadResult(LoadResult.Status.SUCCESS, loaded)
                return result
            }
            RequestManager.commonApi.getBadgeEvent(id).enqueue(object : Callback<ResultData<BadgeEventInfo>> {
                override fun onResponse(call: Call<ResultData<BadgeEventInfo>>, response: Response<ResultData<BadgeEventInfo>>) {
                    val info = response.body()?.data
                    if (info == null) {
                        result.postValue(LoadResult(LoadResult.Status.ERROR))
                        return
                    }
                    PaintingRepository.attachStates(info.resList)
                    Handler(Looper.getMainLooper()).post {
                        BadgeEventInfo.events[id] = info
                        ENTRIES[id] = EventEntry(id, null)
                        result.value = LoadResult(LoadResult.Status.SUCCESS, info)
                    }
                }

                override fun onFailure(call: Call<ResultData<BadgeEventInfo>>, t: Throwable) {
                    result.postValue(LoadResult(LoadResult.Status.ERROR))
                }
            })
            return result
        }
    }
}
