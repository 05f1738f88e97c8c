package com.ixvonix.lib;

/**
 * The result of an enqueued request: the error it failed with, or null.
 */
public final class EnqueueResult {
    public final Throwable error;

    public EnqueueResult(Throwable error) {
        this.error = error;
    }
}
