package com.ixvonix.lib;

/**
 * Starts a StringBuilder with one character.
 */
public final class CharBuilders {
    private CharBuilders() {
    }

    public static StringBuilder withChar(char c) {
        return new StringBuilder().append(c);
    }
}
