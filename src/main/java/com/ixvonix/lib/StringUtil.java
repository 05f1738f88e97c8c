package com.ixvonix.lib;

/**
 * String building helper: a builder that starts with the given text.
 */
public final class StringUtil {

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
