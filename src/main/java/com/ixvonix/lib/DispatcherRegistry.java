/*
 * Holds the coroutine Default dispatcher in one static field, read once when the class loads.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The shared dispatchers, read once.
 */
public final class DispatcherRegistry {

    public static final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
}
