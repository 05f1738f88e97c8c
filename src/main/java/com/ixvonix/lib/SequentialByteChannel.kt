package com.ixvonix.lib

import io.ktor.utils.io.ByteWriteChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.min

/**
 * A byte channel written in order. writeFullyImpl hands the bytes on as the channel has room and
 * suspends while it is full; WriteFullyContinuation keeps the offset and length still to write and
 * resumes it.
 */
class SequentialByteChannel(@JvmField val channel: ByteWriteChannel) {
    /** The bytes of the write in progress. */
    private var pending = ByteArray(0)

    companion object {
        /**
         * Writes the first length bytes of src into the owner's channel; returns COROUTINE_SUSPENDED
         * while it waits for room. A resumed call (the continuation marked so) comes without bytes
         * and goes on from the continuation's offset and length.
         */
        @JvmStatic
        fun writeFullyImpl(owner: SequentialByteChannel, src: ByteArray?, length: Int, completion: Continuation<Any?>): Any? {
            val state: WriteFullyContinuation
            if (completion is WriteFullyContinuation && completion.label and Int.MIN_VALUE != 0) {
                state = completion
                state.label -= Int.MIN_VALUE
                ResultHelper.throwOnFailure(state.result)
            } else {
                state = WriteFullyContinuation(owner, completion)
                state.savedChannel = owner
                state.length = length
                owner.pending = src ?: ByteArray(0)
            }
            val saved = state.savedChannel
            while (state.length > 0) {
                val written = saved.channel.writeAvailable(1) { buffer ->
                    buffer.put(saved.pending, state.offset, min(buffer.remaining(), state.length))
                }
                if (written > 0) {
                    state.offset += written
                    state.length -= written
                } else {
                    state.label = 1
                    if (suspend { saved.channel.awaitFreeSpace() }.startCoroutineUninterceptedOrReturn(state) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    state.label = 0
                }
            }
            return Unit
        }
    }
}
