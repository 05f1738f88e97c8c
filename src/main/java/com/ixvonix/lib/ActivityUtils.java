package com.ixvonix.lib;

import android.app.Activity;

/**
 * Activity helpers.
 */
public final class ActivityUtils {

    /** Whether the activity is neither finishing nor destroyed, so that images may still load into it. */
    public static boolean isAlive(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
