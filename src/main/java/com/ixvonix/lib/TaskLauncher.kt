/*
 * Searches the content service by id asynchronously. When a result with exactly that id comes
 * back, the launcher attaches its stored state and starts the painting screen. Otherwise it shows
 * a failure toast. Both outcomes run through runOnUiThread, so the screen start and the toast
 * happen on the main thread.
 */
package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Opens a picture by id when online: its brief is fetched afresh from the content service, with its
 * painting state, and the painting screen opens with it; a failure shows a toast.
 */
object TaskLauncher {
    @JvmStatic
    fun launch(activity: Activity, taskId: String, from: String) {
        RequestManager.commonApi.searchTasks(taskId).enqueue(object : Callback<ResultData<List<PaintingTaskBrief>>> {
            override fun onResponse(call: Call<ResultData<List<PaintingTaskBrief>>>, response: Response<ResultData<List<PaintingTaskBrief>>>) {
                // The search may return other pictures, so only an exact id match is used. A null
                // body, null data or no match all lead to the toast.
                val brief = response.body()?.data?.firstOrNull { it.id == taskId }
                // The state is attached before switching threads, so the brief carries it when the
                // intent is built.
                if (brief != null) PaintingRepository.attachStates(listOf(brief))
                activity.runOnUiThread {
                    if (brief != null) {
                        activity.startActivity(PaintingTaskActivity.createIntent(activity, brief, from))
                    } else {
                        ToastUtils.makeText(activity, com.paint.by.numbers.color.`fun`.R.string.toast_message_failed_to_fetch_picture, 0).show()
                    }
                }
            }

            // A network failure shows the same toast as a missing picture.
            override fun onFailure(call: Call<ResultData<List<PaintingTaskBrief>>>, t: Throwable) {
                activity.runOnUiThread {
                    ToastUtils.makeText(activity, com.paint.by.numbers.color.`fun`.R.string.toast_message_failed_to_fetch_picture, 0).show()
                }
            }
        })
    }
}
