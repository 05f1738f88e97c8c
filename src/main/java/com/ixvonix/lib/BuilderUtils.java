package com.ixvonix.lib;

/**
 * Ends a built string with a number and a suffix, and returns the text.
 */
public final class BuilderUtils {

    public static String appendAndFinish(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Appends both parts and returns the text. */
    public static String appendAll(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
