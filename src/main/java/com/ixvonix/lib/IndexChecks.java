package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

/**
 * Index checks of indexed loops.
 */
public final class IndexChecks {
    private IndexChecks() {
    }

    /** An index past Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
