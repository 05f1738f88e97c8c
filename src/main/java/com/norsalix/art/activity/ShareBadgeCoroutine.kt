package com.norsalix.art.activity

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.ShareWorker
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Shares the badge picture at [url] in the background (a block for withContext). */
class ShareBadgeCoroutine(private val activity: FragmentActivity, private val url: String, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { ShareWorker(activity).shareImage(url, activity.getString(com.bytedance.R.string.app_name)) }
    }
}
