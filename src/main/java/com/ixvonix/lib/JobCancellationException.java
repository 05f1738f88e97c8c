/*
 * A CancellationException that carries the job it belongs to, and that the coroutine machinery can
 * duplicate through createCopy.
 */
package com.ixvonix.lib;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CopyableThrowable;
import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JobCancellationException extends CancellationException implements CopyableThrowable {

    @Nullable
    public final transient Job parentJob;

    public JobCancellationException(@NotNull String message, @Nullable Job parentJob) {
        super(message);
        this.parentJob = parentJob;
    }

    @Override
    public final Throwable createCopy() {
        JobCancellationException jobCancellationException
                = new JobCancellationException(getMessage() != null ? getMessage() : "", parentJob);
        // The copy keeps the message, with null replaced by an empty string, and records this
        // instance as its cause.
        jobCancellationException.initCause(this);
        return jobCancellationException;
    }
}
