package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine calls in the argument order the decompiled callers use.
 */
public final class Coroutines {
    private Coroutines() {
    }

    /** Runs the block in the context and suspends the caller until it ends. */
    public static Object withContext(Continuation continuation, CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<Object>, ?> block) {
        return BuildersKt.withContext(context, block, continuation);
    }
}
