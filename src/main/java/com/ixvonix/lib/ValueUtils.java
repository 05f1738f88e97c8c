package com.ixvonix.lib;

/**
 * Equality and hash of an enum value kept as its int code.
 */
public final class ValueUtils {

    public static boolean areEqual(int first, int second) {
        return first == second;
    }

    public static int hashOf(int code) {
        return code;
    }
}
