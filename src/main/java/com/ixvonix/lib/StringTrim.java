/*
 * Static wrappers that let Java call Kotlin's CharSequence extensions with their defaults spelled
 * out.
 */
package com.ixvonix.lib;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Substring tests, optionally ignoring case, and splitting on delimiters.
 */
public final class StringTrim {
    private StringTrim() {
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static List<String> split(String text, String[] delimiters) {
        // Case is matched exactly, and the limit 0 puts no bound on the number of parts.
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static boolean contains(CharSequence text, char c) {
        // The char test always matches case.
        return StringsKt.contains(text, c, false);
    }
}
