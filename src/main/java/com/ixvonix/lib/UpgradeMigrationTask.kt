package com.ixvonix.lib

import com.bumptech.glide.Glide
import com.norsalix.art.PaintingApplication
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** After an upgrade, drops the image disk cache that the old version filled. */
class UpgradeMigrationTask(private val app: PaintingApplication, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            Glide.get(app).clearDiskCache()
        } catch (e: Exception) {
            CrashReporter.report(e)
        }
    }
}
