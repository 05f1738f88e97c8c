package com.ixvonix.lib;

import kotlin.text.StringsKt;

/**
 * Small string tests.
 */
public final class StringTextUtils {
    private StringTextUtils() {
    }

    public static boolean isEmpty(String text) {
        return text.length() == 0;
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** The text with each oldValue replaced by newValue. */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }
}
