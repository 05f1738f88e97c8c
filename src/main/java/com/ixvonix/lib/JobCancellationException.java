package com.ixvonix.lib;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JobCancellationException extends CancellationException implements Copyable {

    @Nullable
    public final transient JobHandle parentJob;

    public JobCancellationException(@NotNull String message, @Nullable JobHandle parentJob) {
        super(message);
        this.parentJob = parentJob;
    }

    @Override
    public final Throwable createCopy() {
        JobCancellationException jobCancellationException
                = new JobCancellationException(getMessage() != null ? getMessage() : "", parentJob);
        jobCancellationException.initCause(this);
        return jobCancellationException;
    }
}
