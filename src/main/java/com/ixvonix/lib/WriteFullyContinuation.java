/*
 * Holds the suspended state of one SequentialByteChannel.writeFullyImpl call: offset, length, the
 * saved channel, the step label and the last result.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "io.ktor.utils.io.ByteChannelSequentialBase", f = "ByteChannelSequential.kt", l = 204, m = "writeFully$suspendImpl")
public final class WriteFullyContinuation extends ContinuationImpl {
    public int offset;
    public int length;
    public SequentialByteChannel savedChannel;
    public int label;
    public Object result;
    public final SequentialByteChannel owner;

    public WriteFullyContinuation(SequentialByteChannel owner, Continuation<? super WriteFullyContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = owner;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Sets the sign bit while keeping the low bits, so label 1 becomes 0x80000001, then
        // re-enters writeFullyImpl with this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return SequentialByteChannel.writeFullyImpl(this.owner, null, 0, this);
    }
}
