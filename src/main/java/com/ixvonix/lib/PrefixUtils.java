package com.ixvonix.lib;

/**
 * Starts a string builder with a prefix, for texts such as "level_3".
 */
public final class PrefixUtils {

    public static StringBuilder prefixed(String prefix) {
        return new StringBuilder(prefix);
    }
}
