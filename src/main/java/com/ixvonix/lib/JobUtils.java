package com.ixvonix.lib;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

/**
 * Job helpers for CoroutineUtils. newJob has no parent, and cancelChildren passes no cause.
 */
public final class JobUtils {

    public static CompletableJob newJob() {
        return JobKt.Job(null);
    }

    public static void cancelChildren(CoroutineContext context) {
        JobKt.cancelChildren(context, null);
    }
}
