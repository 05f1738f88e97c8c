/*
 * Serves a card event as LiveData: an event already in CardEventInfo.events is returned at once,
 * otherwise it is fetched, given its pictures' states, cached and published on the main thread. A
 * failed call or an empty body publishes an error with no data.
 */
package com.ixvonix.lib

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Card events by id from the content service, loaded once until [invalidate]. */
object CardEventRepository {
    fun getCardEvent(id: String): LiveData<Resource<CardEventInfo>> {
        val result = MutableLiveData<Resource<CardEventInfo>>()
        // The cached path sets the value directly, so the caller must be on the main thread.
        val loaded = CardEventInfo.getEvent(id)
        if (loaded != null) {
            result.value = Resource.ready(loaded)
            return result
        }
        RequestManager.commonApi.getCardEvent(id).enqueue(object : Callback<ResultData<CardEventInfo>> {
            override fun onResponse(call: Call<ResultData<CardEventInfo>>, response: Response<ResultData<CardEventInfo>>) {
                val info = response.body()?.data
                if (info == null) {
                    result.postValue(Resource.error(null))
                    return
                }
                // States are attached before the hand-off to the main thread, so observers never
                // see the picture list without them.
                PaintingRepository.attachStates(info.resList)
                // The cache write and the ready value happen in the same main-thread step, so
                // later calls find the event in the cache.
                Handler(Looper.getMainLooper()).post {
                    CardEventInfo.events[id] = info
                    result.value = Resource.ready(info)
                }
            }

            override fun onFailure(call: Call<ResultData<CardEventInfo>>, t: Throwable) {
                result.postValue(Resource.error(null))
            }
        })
        // Two calls made before the first response both fetch, and the later response replaces the
        // cached entry.
        return result
    }

    /** The next [getCardEvent] loads the event again. */
    fun invalidate(id: String) {
        CardEventInfo.events.remove(id)
    }
}
