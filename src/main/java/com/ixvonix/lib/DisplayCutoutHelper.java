/*
 * Reads a cutout's waterfall insets, a call available only from API level 30.
 */
package com.ixvonix.lib;

import android.graphics.Insets;
import android.view.DisplayCutout;

public final class DisplayCutoutHelper {
    public static Insets waterfallInsets(DisplayCutout displayCutout) {
        return displayCutout.getWaterfallInsets();
    }
}
