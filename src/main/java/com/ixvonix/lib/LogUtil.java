/*
 * Thin wrappers passing tag and message straight to android.util.Log at verbose, debug, warning
 * and error levels; only error also takes a throwable, whose stack trace Log appends.
 */
package com.ixvonix.lib;

import android.util.Log;

/**
 * The log of the data classes, by level.
 */
public final class LogUtil {

    public static void trace(String tag, String message) {
        Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
