package com.ixvonix.lib;

import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;

/** Random numbers drawn from a range. */
public final class RandomRanges {
    private RandomRanges() {
    }

    /** A number in the range, both ends included. */
    public static int nextInt(Random random, IntRange range) {
        return RandomKt.nextInt(random, range);
    }
}
