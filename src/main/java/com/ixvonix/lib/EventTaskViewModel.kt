/*
 * Sends one request for the event's pictures as soon as the view model is built. Painting states
 * are attached on the callback thread, and the rest is posted to the main thread, where setValue
 * is allowed. There the list is stored in the princess or constellation holder when the key
 * matches, set on the list LiveData, and each picture id is pushed in turn to the update LiveData.
 * A failed call goes to the crash reporter and leaves both LiveData empty.
 */
package com.ixvonix.lib

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.ConstellationInfo
import com.norsalix.art.model.EventTasks
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PrincessEventInfo
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The pictures of one event ([eventKey]) from the content service, with their painting states; the
 * princess and constellation events keep theirs in [PrincessEventInfo] and [ConstellationInfo].
 * [getTaskUpdates] tells the id of each picture whose progress is known.
 */
class EventTaskViewModel(application: Application, val eventKey: String) : AndroidViewModel(application) {
    private val data = MutableLiveData<List<PaintingTaskBrief>>()
    /**
     * Active observers get each id as the loop sets it. An observer that is inactive during the
     * loop sees only the last id.
     */
    private val taskUpdates = MutableLiveData<String>()

    init {
        RequestManager.commonApi.getEventTasks(eventKey).enqueue(object : Callback<ResultData<EventTasks>> {
            override fun onResponse(call: Call<ResultData<EventTasks>>, response: Response<ResultData<EventTasks>>) {
                // A response without a body or data ends here with no error and no LiveData
                // change.
                val event = response.body()?.data ?: return
                PaintingRepository.attachStates(event.resList)
                Handler(Looper.getMainLooper()).post {
                    when (eventKey) {
                        PrincessEventInfo.EVENT_KEY -> PrincessEventInfo.princessEventInfo.tasks = event.resList
                        ConstellationInfo.EVENT_KEY -> ConstellationInfo.constellationInfo.event = event
                    }
                    data.value = event.resList
                    event.resList.forEach { taskUpdates.value = it.id }
                }
            }

            override fun onFailure(call: Call<ResultData<EventTasks>>, t: Throwable) = CrashReporter.report(t)
        })
    }

    fun getData(): LiveData<List<PaintingTaskBrief>> = data

    fun getTaskUpdates(): LiveData<String> = taskUpdates
}
