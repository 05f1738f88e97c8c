package com.ixvonix.lib;

/**
 * Makes a StringBuilder that starts with the given text.
 */
public final class StringBuilders {

    public static StringBuilder withText(String text) {
        return new StringBuilder(text);
    }
}
