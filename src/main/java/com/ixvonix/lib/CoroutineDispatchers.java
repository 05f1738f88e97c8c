package com.ixvonix.lib;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatchers the app's background work runs on.
 */
public final class CoroutineDispatchers {
    private CoroutineDispatchers() {
    }

    /** Blocking work: files, network. */
    public static final CoroutineDispatcher background = Dispatchers.getIO();
}
