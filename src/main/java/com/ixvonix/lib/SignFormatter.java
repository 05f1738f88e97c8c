package com.ixvonix.lib;

/**
 * Starts a string builder with a sign, for counts such as "+15".
 */
public final class SignFormatter {

    public static StringBuilder sign(char sign) {
        return new StringBuilder().append(sign);
    }
}
