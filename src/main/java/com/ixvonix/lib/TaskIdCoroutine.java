/*
 * A coroutine body that calls flipTask on the view model for one task id. create copies it with
 * the same view model and id onto a new continuation. invoke casts its scope, builds that copy and
 * runs the body at once. Because the body never suspends, each run flips exactly once.
 */
package com.ixvonix.lib;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Runs when a lucky-flop card has been turned over: the card stays face up and takes one flip. */
public final class TaskIdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DiscoverViewModel viewModel;
    public final String taskId;

    public TaskIdCoroutine(DiscoverViewModel viewModel, String taskId, @Nullable Continuation<? super TaskIdCoroutine> continuation) {
        // The arity is 2, matching invoke's scope and continuation arguments.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.taskId = taskId;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        ResultKt.throwOnFailure(result);
        viewModel.flipTask(taskId);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TaskIdCoroutine(viewModel, taskId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException.
        return ((TaskIdCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
