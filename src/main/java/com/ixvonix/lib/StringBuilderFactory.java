package com.ixvonix.lib;

/**
 * Makes a StringBuilder that starts with the given text.
 */
public final class StringBuilderFactory {

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
