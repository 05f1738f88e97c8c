package com.ixvonix.lib;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.intrinsics.UndispatchedKt;

/**
 * Starts a scope's block in the caller's frame. The result is the block's value, or
 * COROUTINE_SUSPENDED when it suspended.
 */
public final class CoroutineStarts {

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object startUndispatched(ScopeCoroutine coroutine, Object receiver, Function2 block) {
        return UndispatchedKt.startUndispatchedOrReturn(coroutine, receiver, block);
    }
}
