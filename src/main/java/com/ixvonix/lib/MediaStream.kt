package com.ixvonix.lib

import java.io.File
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Where the download of a streamed media file stands. */
sealed class StreamStatus {
    /** Bytes downloaded so far, of totalBytes (-1 when the size is unknown). */
    data class Progress(val bytesDownloaded: Long, val totalBytes: Long)

    data class Downloading(val file: File, val progress: Progress) : StreamStatus()
    data class Complete(val file: File) : StreamStatus()
    data class Failure(val error: Exception) : StreamStatus()
    object NotStarted : StreamStatus()
}

/** The listeners a media download reports to; each may be null. */
class MediaStreamListeners {
    var progressListener: ((File, StreamStatus.Progress) -> Unit)? = null
    var completeListener: ((StreamStatus.Complete) -> Unit)? = null
    var errorListener: ((StreamStatus.Failure) -> Unit)? = null
}

/** The latest status of each media URL. */
class StreamStatusCache {
    private val statuses = mutableMapOf<String, StreamStatus>()

    fun latest(url: String): StreamStatus = synchronized(statuses) { statuses[url] ?: StreamStatus.NotStarted }

    internal fun update(url: String, status: StreamStatus) = synchronized(statuses) { statuses[url] = status }
}

/**
 * Downloads media files so that they can play while they arrive: each download reports its
 * progress, completion or failure to the listeners and keeps it as the URL's latest status.
 */
class ProgressiveMediaFileDataSource {
    val logTag = "ProgressiveMediaFileDataSource"
    val listeners = MediaStreamListeners()
    val statusCache = StreamStatusCache()

    /** The statuses the listeners report, while collected. */
    fun statusFlow(): Flow<StreamStatus> = callbackFlow { streamStatusFlow(listeners) }

    /** Downloads url into file on the calling thread. */
    fun download(url: String, file: File) {
        try {
            val connection = URL(url).openConnection()
            val total = connection.contentLengthLong
            var done = 0L
            connection.getInputStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        val progress = StreamStatus.Progress(done, total)
                        statusCache.update(url, StreamStatus.Downloading(file, progress))
                        listeners.progressListener?.invoke(file, progress)
                    }
                }
            }
            val complete = StreamStatus.Complete(file)
            statusCache.update(url, complete)
            listeners.completeListener?.invoke(complete)
        } catch (e: Exception) {
            val failure = StreamStatus.Failure(e)
            statusCache.update(url, failure)
            listeners.errorListener?.invoke(failure)
        }
    }
}
