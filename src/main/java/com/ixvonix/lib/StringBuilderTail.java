package com.ixvonix.lib;

/**
 * Ends a built string: appends the last value and the closing character, and returns the text.
 */
public final class StringBuilderTail {

    public static String appendAndBuild(StringBuilder builder, long value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
