package com.ixvonix.lib;

import android.util.Log;

/**
 * Log helper: appends the message to the builder and logs the whole text under the tag.
 */
public final class LogHelper {

    /** Logs the three parts joined under the tag. */
    public static void logJoined(String first, String second, String third, String tag) {
        Log.d(tag, first + second + third);
    }

    public static void appendAndLog(StringBuilder builder, String message, String tag) {
        builder.append(message);
        Log.d(tag, builder.toString());
    }

    /** Logs the three parts joined under the tag. */
    public static void logConcat(String first, String second, String third, String tag) {
        Log.d(tag, first + second + third);
    }
}
