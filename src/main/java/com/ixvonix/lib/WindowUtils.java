package com.ixvonix.lib;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Dialog windows.
 */
public final class WindowUtils {
    private WindowUtils() {
    }

    /** Gives the window a plain background: the colour, or transparent when defaults has bit 1. */
    public static void setupWindow(int color, Window window, int defaults) {
        window.setBackgroundDrawable(new ColorDrawable((defaults & 1) != 0 ? Color.TRANSPARENT : color));
    }
}
