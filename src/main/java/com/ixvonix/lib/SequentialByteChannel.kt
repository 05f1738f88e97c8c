package com.ixvonix.lib

import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writeFully

/**
 * A byte channel written in order. writeFullyImpl suspends while the channel is full, and
 * WriteFullyContinuation resumes it.
 */
class SequentialByteChannel(@JvmField val channel: ByteWriteChannel) {
    companion object {
        /**
         * Writes the first length bytes of src into the owner's channel. A resumed call comes
         * without bytes: there is nothing left to write.
         */
        @JvmStatic
        suspend fun writeFullyImpl(owner: SequentialByteChannel, src: ByteArray?, length: Int) {
            if (src != null) {
                owner.channel.writeFully(src, 0, length)
            }
        }
    }
}
