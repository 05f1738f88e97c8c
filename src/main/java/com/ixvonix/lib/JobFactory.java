package com.ixvonix.lib;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/**
 * Makes the root job of a default scope. A failed child does not cancel its siblings.
 */
public final class JobFactory {

    public static CompletableJob create() {
        return SupervisorKt.SupervisorJob(null);
    }
}
