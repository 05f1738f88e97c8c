// Stand-in for SafeDK's logger (injected at build time by the SafeDK plugin): it logs nothing.
package com.safedk.android.utils;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
    }
}
