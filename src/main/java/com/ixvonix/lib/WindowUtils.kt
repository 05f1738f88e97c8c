package com.ixvonix.lib

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window

/**
 * A dialog's window: the colour behind its content (transparent by default) and the full screen
 * width. The callers pass the colour, the window and the mask of arguments left to their defaults.
 */
object WindowUtils {
    @JvmStatic
    fun setup(color: Int, window: Window, defaults: Int) {
        window.setBackgroundDrawable(ColorDrawable(if (defaults and 1 != 0) 0 else color))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @JvmStatic
    fun applyStyle(color: Int, window: Window, defaults: Int) = setup(color, window, defaults)

    @JvmStatic
    fun setupWindow(color: Int, window: Window, defaults: Int) = setup(color, window, defaults)
}
