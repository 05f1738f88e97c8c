// Stand-in for the Singular attribution SDK (analytics, not rebuilt): once initialized it keeps nothing.
package com.singular.sdk;

import org.json.JSONObject;

/**
 * Only init sets state; other calls do nothing; logEvent always returns true.
 */
public final class Singular {
    public static final Logger log = new Logger();
    public static final Tracker tracker = new Tracker();
    private static boolean initialized;

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void reportException(Throwable throwable) {
    }

    public static final class Logger {
        public void error(String message) {
        }
    }

    public static final class Tracker {
        public boolean logEvent(String name, JSONObject args) {
            return true;
        }
    }
}
