/*
 * Static helpers for creating, combining, cancelling and inspecting coroutine scopes. Each scope
 * is a ContextScope around a CoroutineContext. The Job in that context drives cancellation and the
 * active check, so both creation helpers make sure a Job is present and cancelScope requires one.
 */
package com.ixvonix.lib;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.ScopeCoroutine;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineUtils {

    @NotNull
    public static final ContextScope createScope(@NotNull CoroutineContext context) {
        // A fresh job is added only when the context lacks one, so an existing job is kept and
        // this scope's cancellation follows it.
        if (context.get(Job.Key) == null) {
            context = context.plus(JobUtils.newJob());
        }
        return new ContextScope(context);
    }

    @NotNull
    public static final ContextScope createDefaultScope() {
        CompletableJob job = JobFactory.create();
        CoroutineDispatcher dispatcher = DispatcherRegistry.defaultDispatcher;
        // The scope's context is the new job plus ScopeDispatcher, so cancelling this scope
        // cancels only that job.
        CoroutineContext plus = job.plus(ScopeDispatcher.INSTANCE);

        return new ContextScope(plus);
    }

    public static final void cancelScope(@NotNull CoroutineScope CoroutineScopeLike, @Nullable CancellationException cause) {
        CoroutineContext context = CoroutineScopeLike.getCoroutineContext();
        Job job = context.get(Job.Key);
        // A scope without a Job cannot be cancelled, so this fails at once with an
        // IllegalStateException naming the scope instead of silently doing nothing.
        if (job == null) {
            throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + CoroutineScopeLike).toString());
        }
        job.cancel(cause);
    }

    @Nullable
    public static final <R> Object coroutineScope(
            @NotNull Function2<? super CoroutineScope, ? super Continuation<? super R>, ? extends Object> block,
            @NotNull Continuation<? super R> frame) {
        // The ScopeCoroutine takes the caller's context and continuation, so the block runs as a
        // child of the caller's job.
        ScopeCoroutine<? super R> coroutine = new ScopeCoroutine<>(frame.getContext(), frame);
        // startUndispatched runs the block immediately on the current thread. Its return value is
        // either the block's result or COROUTINE_SUSPENDED, and it is handed back to the caller
        // unchanged.
        Object result = CoroutineStarts.startUndispatched(coroutine, coroutine, block);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        return result;
    }

    public static final void cancelChildren(@NotNull CoroutineScope receiver) {
        // Cancels only the children of the scope's job; the job itself stays active.
        JobUtils.cancelChildren(receiver.getCoroutineContext());
    }

    public static final boolean isScopeActive(@NotNull CoroutineScope receiver) {
        CoroutineContext context = receiver.getCoroutineContext();
        Job job = context.get(Job.Key);
        // A scope without a job is treated as active.
        return job != null ? job.isActive() : true;
    }

    @NotNull
    public static final ContextScope scopeWith(@NotNull CoroutineScope receiver, @NotNull CoroutineContext other) {
        // With plus, elements of other replace elements of the same key in the receiver's context,
        // so a Job in other replaces the scope's job. No Job is added when neither context has
        // one.
        CoroutineContext plus = receiver.getCoroutineContext().plus(other);
        return new ContextScope(plus);
    }
}
