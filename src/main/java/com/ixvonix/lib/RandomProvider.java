package com.ixvonix.lib;

import kotlin.random.Random;

/** The shared random number source (Kotlin's Random.Default). */
public final class RandomProvider {
    public static final Random DEFAULT = Random.Default;

    private RandomProvider() {
    }
}
