package com.ixvonix.lib;

import java.util.Arrays;

/**
 * String.format over the first count arguments; label names the result in messages.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(Object[] args, int count, String format, String label) {
        return String.format(format, Arrays.copyOf(args, count));
    }
}
