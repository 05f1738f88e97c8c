// Stand-in for a Smaato SDK class (ad service, not rebuilt; obfuscated member names kept): screen helpers.
package com.smaato.sdk.core.util;

import android.util.DisplayMetrics;

public final class UIUtils {
    /** The screen density. */
    public static Float b(DisplayMetrics metrics) {
        return metrics.density;
    }
}
