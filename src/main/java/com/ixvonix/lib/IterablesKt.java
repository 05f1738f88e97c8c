package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

/**
 * Helpers on iterables.
 */
public final class IterablesKt {
    private IterablesKt() {
    }

    /** The size of a collection, else the default. */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
