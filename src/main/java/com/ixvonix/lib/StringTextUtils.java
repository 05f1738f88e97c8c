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
}
