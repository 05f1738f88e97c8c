package com.ixvonix.lib;

/**
 * Helpers for enum values kept as their ordinal.
 */
public final class EnumUtils {

    public static int hash(int ordinal) {
        return Integer.hashCode(ordinal);
    }
}
