// Stand-in for the Singular SDK's string helpers (analytics, not rebuilt).
package com.singular.sdk.internal;

import android.util.Log;

public final class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static String getStackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
