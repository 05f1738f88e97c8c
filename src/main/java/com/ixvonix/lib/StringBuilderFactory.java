package com.ixvonix.lib;

/**
 * Starts string builders.
 */
public final class StringBuilderFactory {

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
