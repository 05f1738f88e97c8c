package com.ixvonix.lib;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

/**
 * Scopes of their own for background work.
 */
public final class CoroutineScopes {
    private CoroutineScopes() {
    }

    public static CoroutineScope of(Job job) {
        return CoroutineScopeKt.CoroutineScope(job);
    }
}
