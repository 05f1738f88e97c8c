package com.ixvonix.lib;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.internal.Segment;

import org.jetbrains.annotations.NotNull;

/**
 * The cancellable continuation of a waiting receiver. A segment slot handed to onCancellation is
 * cleaned when the continuation is cancelled.
 */
public final class CancellableHandle<T> {
    @NotNull
    public final CancellableContinuationImpl<T> continuation;

    public CancellableHandle(@NotNull CancellableContinuationImpl<T> continuation) {
        this.continuation = continuation;
    }

    public void onCancellation(@NotNull Segment<?> segment, int index) {
        continuation.invokeOnCancellation(segment, index);
    }
}
