package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.CollectionToArray;

/**
 * Shared helpers.
 */
public final class CommonUtils {

    /**
     * The day of a time as "yyyy-MM-dd". defaults is Kotlin's default-argument mask: with bit 1
     * the time is now.
     */
    public static String formatDate(long time, int defaults) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format((defaults & 1) != 0 ? new Date() : new Date(time));
    }

    /** The elements of a collection in a new array. */
    public static Object[] toArray(Collection<?> collection) {
        return CollectionToArray.toArray(collection);
    }

    /** The elements of a collection in array, or in a new one when array is too small. */
    public static Object[] toArrayInto(Collection<?> collection, Object[] array) {
        return CollectionToArray.toArray(collection, array);
    }

    /** False for a context that is an activity being finished or destroyed. */
    public static boolean isValidContext(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
