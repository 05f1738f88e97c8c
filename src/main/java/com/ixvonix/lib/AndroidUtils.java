package com.ixvonix.lib;

import android.app.Activity;

/**
 * Small Android helpers: a debug log line, and whether an activity can still show things.
 */
public final class AndroidUtils {

    public static void log(String tag, String msg) {
        AppLog.d(tag, msg);
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
