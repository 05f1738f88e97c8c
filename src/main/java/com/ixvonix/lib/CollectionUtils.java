package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

/**
 * Collection helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A new ArrayList holding the collection's elements in order. */
    public static ArrayList toMutableList(Collection collection) {
        return new ArrayList(collection);
    }

    /** The element at the index, or null when the list is shorter. */
    public static Object getOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** The first element, or null when the list is empty. */
    public static Object firstOrNull(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** The size of a collection, else the default. */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    /** A random element of the collection, or null when it is empty. */
    public static Object random(Collection collection, Random random) {
        return CollectionsKt.randomOrNull(collection, random);
    }
}
