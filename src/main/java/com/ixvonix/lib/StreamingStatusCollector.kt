/*
 * Reads the most recent cached stream status for a URL from the data source, logs it and returns
 * it, without suspending or collecting anything.
 */
package com.ixvonix.lib

import com.moloco.sdk.internal.MolocoLogger
import kotlinx.coroutines.CoroutineScope

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal fun CoroutineScope.streamingStatus(datasource: ProgressiveMediaFileDataSource, url: String): StreamStatus {
    val status = datasource.statusCache.latest(url)
    MolocoLogger.info(datasource.logTag, "Collecting latest status:$status for url: $url")
    return status
}
