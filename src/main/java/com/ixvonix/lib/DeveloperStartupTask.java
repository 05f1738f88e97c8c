/*
 * Applies the saved event reporting switch inside a coroutine. invoke builds a fresh task through
 * create, then runs invokeSuspend once with Unit. invokeSuspend reads the boolean preference and
 * hands it to EventReporter, then returns Unit without suspending.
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

/**
 * Runs in the background when the developer screen opens: the event reporting switch stored in
 * "prefEventReportToServer" takes effect at once rather than at the next start.
 */
public final class DeveloperStartupTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public DeveloperStartupTask(@Nullable Continuation<? super DeveloperStartupTask> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // Rethrows the failure if the coroutine was resumed with one, so the preference is read
        // only on a normal start.
        ResultKt.throwOnFailure(result);
        // A missing key reads as false, so reporting stays off until the switch has been saved
        // once.
        EventReporter.INSTANCE.setReportToServer(PrefUtils.getPreferences().getBoolean("prefEventReportToServer", false));
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeveloperStartupTask((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeveloperStartupTask) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
