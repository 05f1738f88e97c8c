package com.ixvonix.lib;

import kotlinx.coroutines.Waiter;
import kotlinx.coroutines.internal.Segment;

import org.jetbrains.annotations.NotNull;

/**
 * A coroutine waiting in a channel segment slot. When the wait is cancelled, the segment and slot
 * are dispatched to the waiter.
 */
public interface CancellationWaiter extends Waiter {
    void dispatch(@NotNull Segment<?> segment, int index);

    @Override
    default void invokeOnCancellation(@NotNull Segment<?> segment, int index) {
        dispatch(segment, index);
    }
}
