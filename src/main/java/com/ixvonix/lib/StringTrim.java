package com.ixvonix.lib;

import kotlin.text.StringsKt;

/**
 * Substring tests, optionally ignoring case.
 */
public final class StringTrim {
    private StringTrim() {
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean contains(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }
}
