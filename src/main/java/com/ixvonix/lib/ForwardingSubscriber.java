/*
 * Adapts a cancellable handle to the CancellationWaiter callback. dispatch passes the segment and
 * slot index straight to the handle's onCancellation and adds no state or checks of its own.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.channels.ChannelResult;
import kotlinx.coroutines.internal.Segment;

import org.jetbrains.annotations.NotNull;

public final class ForwardingSubscriber<E> implements CancellationWaiter {
    @NotNull
    public final CancellableHandle<ChannelResult<? extends E>> delegate;

    public ForwardingSubscriber(@NotNull CancellableHandle<? super ChannelResult<? extends E>> delegate) {
        // Unchecked cast that narrows the wildcard bound to one exact element type so the field
        // can be stored.
        this.delegate = (CancellableHandle<ChannelResult<? extends E>>) delegate;
    }

    @Override // com.ixvonix.lib.CancellationWaiter
    public final void dispatch(@NotNull Segment<?> segment, int index) {
        this.delegate.onCancellation(segment, index);
    }
}
