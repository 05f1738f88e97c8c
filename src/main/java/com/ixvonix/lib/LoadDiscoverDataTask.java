/*
 * A coroutine body that calls startDay and then updateFlopCount(0) on the Discover view model,
 * finishing without suspending. invoke makes a fresh copy through create and runs it at once.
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

/** Runs when the Discover tab opens: on a new day the flips start again; then the count is told. */
public final class LoadDiscoverDataTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DiscoverViewModel viewModel;

    public LoadDiscoverDataTask(DiscoverViewModel viewModel, @Nullable Continuation<? super LoadDiscoverDataTask> continuation) {
        // Arity 2 counts the scope and the continuation that invoke receives.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // Rethrows when the coroutine resumed with a failure, so neither view-model call runs.
        ResultKt.throwOnFailure(result);
        viewModel.startDay();
        // This always follows startDay within the same run, passing 0.
        viewModel.updateFlopCount(0);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> continuation) {
        // Each start gets its own instance bound to the new continuation; only the view model is
        // shared.
        return (Continuation<Unit>) (Continuation) new LoadDiscoverDataTask(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // scope must be a CoroutineScope or this cast throws, though the body never uses it.
        return ((LoadDiscoverDataTask) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
