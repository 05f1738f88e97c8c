package com.ixvonix.lib;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineUtils {

    @NotNull
    public static final ContextScopeImpl createScope(@NotNull CoroutineContextLike context) {
        // A context without a job gets a new one, so the returned scope can always be cancelled.
        if (context.get(JobLike.JobKey.INSTANCE) == null) {
            context = context.plus(JobUtils.newJob());
        }
        return new ContextScopeImpl(context);
    }

    @NotNull
    public static final ContextScopeImpl createDefaultScope() {
        RootJob job = JobFactory.create();
        CoroutineDispatcherLike dispatcher = DispatcherRegistry.defaultDispatcher;
        CoroutineContextLike plus = job.plus(ScopeDispatcher.INSTANCE);

        // The default scope combines a fresh root job with ScopeDispatcher.
        return new ContextScopeImpl(plus);
    }

    public static final void cancelScope(@NotNull CoroutineScopeLike CoroutineScopeLike, @Nullable CancellationException cause) {
        CoroutineContextLike context = CoroutineScopeLike.getCoroutineContext();
        int keyMarker = JobLike.KEY_MARKER;
        JobLike job = context.get(JobLike.JobKey.INSTANCE);
        // Cancelling needs a job. A scope without one throws IllegalStateException instead of
        // doing nothing.
        if (job == null) {
            throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + CoroutineScopeLike).toString());
        }
        job.cancel(cause);
    }

    @Nullable
    public static final <R> Object coroutineScope(
            @NotNull BinaryFunction<? super CoroutineScopeLike, ? super sb0<? super R>, ? extends Object> block,
            @NotNull sb0<? super R> frame) {
        ScopeCoroutineImpl coroutine = new ScopeCoroutineImpl(frame, frame.getContext());
        // The block starts immediately in the caller's frame. The result may be the
        // COROUTINE_SUSPENDED marker, and it is returned unchanged for the caller to handle.
        Object result = CoroutineStarts.startUndispatched(coroutine, coroutine, block);
        sc0 suspended = sc0.COROUTINE_SUSPENDED;

        return result;
    }

    public static final void cancelChildren(@NotNull CoroutineScopeLike receiver) {
        // This call cancels the children of the scope's context and leaves the scope's own job
        // untouched.
        JobUtils.cancelChildren(receiver.getCoroutineContext());
    }

    public static final boolean isScopeActive(@NotNull CoroutineScopeLike receiver) {
        CoroutineContextLike context = receiver.getCoroutineContext();
        int keyMarker = JobLike.KEY_MARKER;
        JobLike job = context.get(JobLike.JobKey.INSTANCE);
        // A scope without a job is treated as active.
        return job != null ? job.isActive() : true;
    }

    @NotNull
    public static final ContextScopeImpl scopeWith(@NotNull CoroutineScopeLike receiver, @NotNull CoroutineContextLike other) {
        // A new scope is built over the combined context, and the receiver scope object is not
        // modified.
        CoroutineContextLike plus = receiver.getCoroutineContext().plus(other);
        return new ContextScopeImpl(plus);
    }
}
