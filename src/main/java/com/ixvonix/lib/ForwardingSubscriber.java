package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

/**
 * Cancellation waiter that passes each cancelled segment slot straight to its delegate.
 */
public final class ForwardingSubscriber<E> implements CancellationWaiter {
    @NotNull
    public final CancellableHandle<ChannelOutcome<? extends E>> delegate;

    public ForwardingSubscriber(@NotNull CancellableHandle<? super ChannelOutcome<? extends E>> delegate) {
        // Unchecked cast. The delegate only receives outcomes and is never read for them.
        this.delegate = (CancellableHandle<ChannelOutcome<? extends E>>) delegate;
    }

    @Override // com.ixvonix.lib.CancellationWaiter
    public final void dispatch(@NotNull QueueSegment<?> segment, int index) {
        this.delegate.onCancellation(segment, index);
    }
}
