package com.ixvonix.lib;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Dispatcher of the default scope: work started there runs on the main thread.
 */
public final class ScopeDispatcher {

    public static final MainCoroutineDispatcher INSTANCE = Dispatchers.getMain();
}
