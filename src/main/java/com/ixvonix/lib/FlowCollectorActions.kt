package com.ixvonix.lib

import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs a completion action on this collector. When the action fails with another exception than
 * the [cause] it was given, the cause is kept as suppressed on that failure.
 */
suspend fun <T> FlowCollector<T>.invokeSafely(action: suspend FlowCollector<T>.(Throwable?) -> Unit, cause: Throwable?) {
    try {
        action(cause)
    } catch (e: Throwable) {
        if (cause !== null && cause !== e) e.addSuppressed(cause)
        throw e
    }
}
