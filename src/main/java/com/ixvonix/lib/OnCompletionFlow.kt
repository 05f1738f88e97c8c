/*
 * Wraps a flow so `action` runs after upstream collection ends. After a failure it runs with the
 * throwable and the failure is rethrown. After normal completion it runs with null, and it may
 * emit more values. The suppression lets the code reach kotlinx.coroutines internal classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixvonix.lib

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ThrowingCollector
import kotlinx.coroutines.flow.internal.SafeCollector

internal class OnCompletionFlow<T>(
    private val upstream: Flow<T>,
    private val action: suspend FlowCollector<T>.(Throwable?) -> Unit,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            // Run the completion action with the failure, then rethrow it
            ThrowingCollector(e).invokeSafely(action, e)
            throw e
        }
        // SafeCollector checks that values emitted by the completion action stay in the
        // collector's coroutine context.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            action.invoke(safeCollector, null)
        } finally {
            // Releasing in finally frees the intercepted continuation even when the action throws.
            safeCollector.releaseIntercepted()
        }
    }
}
