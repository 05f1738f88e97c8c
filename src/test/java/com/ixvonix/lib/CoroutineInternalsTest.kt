/*
 * Tests helpers built on kotlinx.coroutines internals, which the suppressions at the top make
 * reachable. A one-slot segment subclass records the slot index it is told was cancelled, and an
 * exception class that throws from its constructor lets the reflective factories be tested for
 * failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixvonix.lib

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.internal.Segment
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** A one-slot segment that notes which slot was cancelled. */
class NotingSegment : Segment<NotingSegment>(0, null, 1) {
    var cancelledSlot = -1
    override val numberOfSlots get() = 1
    override fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext) { cancelledSlot = index }
}

/**
 * Its constructor always throws, so any factory calling it must handle the failure.
 */
class BrokenException : Exception() { init { throw IllegalStateException() } }

class CoroutineInternalsTest {

    /** JOBS G04: a cancelled job's exception is copied with the original as cause; a cancelled receiver's slot is forwarded to its segment; exceptions are rebuilt around a cause. */
    @Test
    fun copiesAndForwards() = runBlocking {
        val job = Job()
        val original = JobCancellationException("Job was cancelled", job)
        val copy = original.createCopy() as JobCancellationException
        assertEquals("Job was cancelled", copy.message)
        assertSame(original, copy.cause)
        assertSame(job, copy.parentJob)

        val segment = NotingSegment()
        // UNDISPATCHED runs the body at once up to its suspension, so the cancellation handler is
        // registered before cancel is called.
        val receiver = launch(start = CoroutineStart.UNDISPATCHED) {
            suspendCancellableCoroutine<ChannelResult<Int>> { cont ->
                ForwardingSubscriber<Int>(CancellableHandle(cont as CancellableContinuationImpl<ChannelResult<Int>>)).invokeOnCancellation(segment, 0)
            }
        }
        // Cancelling fires the continuation's cancellation handlers, and join waits until the
        // coroutine has finished before the slot is checked.
        receiver.cancel()
        receiver.join()
        assertEquals(0, segment.cancelledSlot)

        val cause = RuntimeException("cause")
        // The no-argument constructor takes no cause, yet the result still holds it, so the
        // factory attaches the cause after construction.
        val rebuilt = ExceptionConstructorFunction(IllegalStateException::class.java.getConstructor()).invoke(cause)!!
        assertSame(cause, rebuilt.cause)
        // With a (String, Throwable) constructor, the message comes from the cause's message.
        val withMessage = ThrowableReflectionFactory(IllegalArgumentException::class.java.getConstructor(String::class.java, Throwable::class.java)).invoke(cause)!!
        assertEquals("cause", withMessage.message)
        assertSame(cause, withMessage.cause)
    }

    /** A constructor that fails gives no exception instead of throwing. */
    @Test
    fun failingConstructorsGiveNull() {
        assertNull(ExceptionConstructorFunction(BrokenException::class.java.getConstructor()).invoke(RuntimeException()))
        assertNull(ThrowableReflectionFactory(IllegalStateException::class.java.getConstructor(String::class.java)).invoke(RuntimeException()))
    }
}
