package com.ixvonix.lib;

import android.content.res.Resources;

/**
 * The screen's density, for asking the server for pictures of the right size.
 */
public final class DensityUtils {

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
