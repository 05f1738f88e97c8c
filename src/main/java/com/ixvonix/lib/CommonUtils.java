package com.ixvonix.lib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the lists.
 */
public final class CommonUtils {

    /**
     * The day of a time as "yyyy-MM-dd". defaults is Kotlin's default-argument mask: with bit 1
     * the time is now.
     */
    public static String formatDate(long time, int defaults) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format((defaults & 1) != 0 ? new Date() : new Date(time));
    }
}
