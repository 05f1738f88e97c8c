/*
 * Stores the hot-word list from a successful search call, and reports failed calls without
 * touching the stored words.
 */
package com.ixvonix.lib

import com.norsalix.art.request.ResultData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Keeps the hot words the service sends. */
class HotWordsCallback : Callback<ResultData<List<String>>> {
    override fun onResponse(call: Call<ResultData<List<String>>>, response: Response<ResultData<List<String>>>) {
        // An error response has a null body, and a body may lack data; either way the stored words
        // stay as they were.
        response.body()?.data?.let { HotWordsManager.save(it) }
    }

    override fun onFailure(call: Call<ResultData<List<String>>>, t: Throwable) {
        // Network or parsing errors land here; the earlier words stay in use.
        CrashReporter.report(t)
    }
}
