/*
 * Turns the listener callbacks of a media stream into a stream of status values sent through this
 * producer. Progress, completion and error callbacks each forward their event with trySend, which
 * drops it rather than suspending. The producer then stays open until it is closed or cancelled.
 */
package com.ixvonix.lib

import java.io.File
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<StreamStatus>.streamStatusFlow(listenerHolder: MediaStreamListeners) {
    // built but never handed to the listener holder
    val startListener: (File) -> Unit = { file ->
        trySend(StreamStatus.Downloading(file, StreamStatus.Progress(0L, 0L)))
    }
    listenerHolder.progressListener = { file, progress ->
        trySend(StreamStatus.Downloading(file, progress))
    }
    listenerHolder.completeListener = { complete ->
        trySend(complete)
    }
    listenerHolder.errorListener = { error ->
        trySend(error)
    }
    // Clearing the callbacks on close stops later events from being sent to a closed channel.
    awaitClose {
        listenerHolder.progressListener = null
        listenerHolder.completeListener = null
        listenerHolder.errorListener = null
    }
}
