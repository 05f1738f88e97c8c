package com.ixvonix.lib

import android.content.Context
import com.norsalix.art.PaintingApplication
import java.io.File
import java.io.RandomAccessFile
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Frees this process's WebView data directory: when another process still holds its lock file,
 * the stale lock is deleted so that WebView can start.
 */
class WebViewDirectoryTask(
    private val context: Context,
    private val suffix: String,
    private val app: PaintingApplication,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lockFile = File(context.dataDir, "app_webview_$suffix/webview_data.lock")
        if (!lockFile.exists()) {
            return
        }
        try {
            RandomAccessFile(lockFile, "rw").use { file ->
                val lock = file.channel.tryLock()
                if (lock == null) lockFile.delete() else lock.release()
            }
        } catch (e: Exception) {
            CrashReporter.report(e)
            lockFile.delete()
        }
    }
}
