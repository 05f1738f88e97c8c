package com.ixvonix.lib;

/**
 * Small string tests.
 */
public final class StringTextUtils {
    private StringTextUtils() {
    }

    public static boolean isEmpty(String text) {
        return text.length() == 0;
    }
}
