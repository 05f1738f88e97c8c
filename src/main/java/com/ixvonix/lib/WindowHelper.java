package com.ixvonix.lib;

import android.view.Window;

/**
 * A dialog's window, as {@link WindowUtils} sets it up.
 */
public final class WindowHelper {
    private WindowHelper() {
    }

    public static void setBackgroundColor(int color, Window window, int defaults) {
        WindowUtils.setup(color, window, defaults);
    }
}
