package com.ixvonix.lib;

import android.util.Log;

/**
 * Records a caught exception that the app carries on after.
 */
public final class CrashReporter {

    public static void report(Throwable throwable) {
        Log.e("CrashReporter", String.valueOf(throwable.getMessage()), throwable);
    }
}
