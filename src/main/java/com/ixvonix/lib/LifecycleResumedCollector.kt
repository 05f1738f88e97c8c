/*
 * Signals a resumed state by emitting null into the wrapped flow collector.
 */
package com.ixvonix.lib

import kotlinx.coroutines.flow.FlowCollector

internal class LifecycleResumedCollector(private val collector: FlowCollector<Unit?>) {
    suspend fun emitResumed() {
        collector.emit(null)
    }
}
