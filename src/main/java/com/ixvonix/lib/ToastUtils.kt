package com.ixvonix.lib

import android.content.Context
import android.widget.Toast

/**
 * Toasts of the app, with the text taken from a string resource.
 */
object ToastUtils {

    fun makeText(context: Context, resId: Int, duration: Int): Toast =
        Toast.makeText(context, resId, duration)

    /** The toasts, as Java callers name them. */
    @JvmField
    val Companion = this
}
