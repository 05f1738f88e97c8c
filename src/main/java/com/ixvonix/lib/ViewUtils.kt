package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** View helpers. */
object ViewUtils {
    /** False for a finishing or destroyed activity, on which Glide may not load. */
    @JvmStatic
    fun isContextValid(context: Context?): Boolean {
        var c = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return c != null && !(c is Activity && (c.isFinishing || c.isDestroyed))
    }
}
