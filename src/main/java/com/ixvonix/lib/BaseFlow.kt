/*
 * A base flow whose collect wraps the downstream collector in a SafeCollector bound to the
 * collecting coroutine's context, then passes it to the subclass block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixvonix.lib

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.CancellableFlow as FlowBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

abstract class BaseFlow<T> : Flow<T>, FlowBase<T> {
    final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            // collection always runs the block of the SafeFlow subclass
            (this as SafeFlow<T>).block(safeCollector)
        } finally {
            // This call sits in finally, so it runs even when the block throws or the collection
            // is cancelled.
            safeCollector.releaseIntercepted()
        }
    }
}
