/*
 * Runs flow operator classes directly on small inputs and checks the values they emit, then the
 * failure paths: an upstream error passes the completion hook and still reaches the collector, and
 * emitting from another context is rejected.
 */
package com.ixvonix.lib

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class FlowOperatorsTest {

    /** JOBS G03: transformLatest cancels each transform when a newer value comes; onCompletion, onSubscription and a block flow emit what they promise. */
    @Test
    fun operatorsGiveTheirResults() = runBlocking {
        val latest = ChannelFlowTransformLatest<Int, Int>({ v -> emit(v); delay(100); emit(v * 10) },
            flowOf(1, 2, 3), EmptyCoroutineContext, Channel.BUFFERED, BufferOverflow.SUSPEND)
        // 1 and 2 are each emitted at once, then cancelled by the next value during the 100 ms
        // delay; only 3 lives long enough to add 30.
        assertEquals(listOf(1, 2, 3, 30), latest.toList())
        // The completion block gets a null cause on a normal end, so 0 follows the upstream
        // values.
        assertEquals(listOf(1, 2, 0), OnCompletionFlow(flowOf(1, 2)) { cause -> if (cause == null) emit(0) }.toList())
        // first ends collection after one value, which matters because a shared flow never
        // completes.
        assertEquals(5, TransformFlow(MutableSharedFlow<Int>()) { emit(5) }.first())
        assertEquals(listOf("a", "b"), SafeFlow<String> { emit("a"); emit("b") }.toList())
        assertEquals(listOf(null), flow<Unit?> { LifecycleResumedCollector(this).emitResumed() }.toList())
    }

    /** onCompletion sees an upstream failure, which still reaches the collector; a block flow may not emit from another context. */
    @Test
    fun failuresReachTheCollector() = runBlocking {
        var seen: Throwable? = null
        val failing = OnCompletionFlow(flow<Int> { throw IllegalStateException("boom") }) { seen = it }
        assertEquals("boom", assertThrows(IllegalStateException::class.java) { runBlocking { failing.toList() } }.message)
        assertEquals("boom", seen?.message)
        val wrongContext = SafeFlow<Int> { withContext(Dispatchers.Default) { emit(1) } }
        // Emitting from Dispatchers.Default breaks the rule that a flow emits in its collector's
        // context.
        assertThrows(IllegalStateException::class.java) { runBlocking { wrongContext.toList() } }
        Unit
    }
}
