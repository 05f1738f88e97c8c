package com.ixvonix.lib

import kotlin.coroutines.coroutineContext

abstract class BaseFlow<T> : Flow<T>, FlowBase<T> {
    final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            // collection always runs the block of the SafeFlow subclass
            (this as SafeFlow<T>).block(safeCollector)
        } finally {
            // Runs whether the block completes, throws or is cancelled.
            safeCollector.releaseIntercepted()
        }
    }
}
