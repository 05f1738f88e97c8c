package com.ixvonix.lib;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ThreadContextElement;

import org.jetbrains.annotations.NotNull;

/**
 * Context entry that reads and writes one state value for each execution context.
 */
public interface StateSerializer<S> extends ThreadContextElement<S> {
    S readState(@NotNull CoroutineContext context);

    void writeState(@NotNull CoroutineContext context, S state);

    // The coroutine machinery reads the state when the coroutine resumes on a thread and writes
    // the old one back when it leaves it.
    @Override
    default S updateThreadContext(@NotNull CoroutineContext context) { return readState(context); }

    @Override
    default void restoreThreadContext(@NotNull CoroutineContext context, S oldState) { writeState(context, oldState); }
}
