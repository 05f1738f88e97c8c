package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

/**
 * Context entry that reads and writes one state value for each execution context.
 */
public interface StateSerializer<S> extends ExecutionContext.Entry {
    S readState(@NotNull ExecutionContext context);

    void writeState(@NotNull ExecutionContext context, S state);
}
