/*
 * Combines two boolean inputs into one value through the three-argument suspend lambda contract.
 * Each call to invoke builds a fresh instance bound to the caller's continuation, stores both
 * flags on it and runs invokeSuspend at once. That returns true only when both flags are true.
 */
package com.ixvonix.lib;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.StaticBannerImpl$isAdDisplaying$2$1", f = "StaticBanner.kt", l = {}, m = "invokeSuspend")
public final class AdDisplayingCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    // Written by invoke on each new instance before invokeSuspend reads them; the constructor
    // leaves both false.
    public boolean isShowing;
    public boolean isReady;

    public AdDisplayingCombiner(Continuation<? super AdDisplayingCombiner> d) {
        // Arity 3 matches Function3: two values plus the continuation.
        super(3, (Continuation) d);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Unboxing a null Boolean into the boolean fields throws NullPointerException.
        Boolean isShowing = (Boolean) p1;
        Boolean isReady = (Boolean) p2;
        Continuation<Object> d = (Continuation<Object>) p3;
        AdDisplayingCombiner combiner = new AdDisplayingCombiner(d);
        combiner.isShowing = isShowing;
        combiner.isReady = isReady;
        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Example: showing true and ready false gives false.
        return isShowing && isReady;
    }
}
