package com.ixvonix.lib

import android.content.Context
import android.widget.Toast

/**
 * Toasts of the app, with the text taken from a string resource.
 */
object ToastUtils {

    fun makeText(context: Context, resId: Int, duration: Int): Toast =
        Toast.makeText(context, resId, duration)

    fun makeText(context: Context, text: CharSequence, duration: Int): Toast =
        Toast.makeText(context, text, duration)

    fun makeTextById(context: Context, resId: Int, duration: Int): Toast = makeText(context, resId, duration)

    /** [defaults] is the Kotlin default-argument mask Java callers pass; nothing is defaulted. */
    fun makeText(context: Context, text: CharSequence, duration: Int, defaults: Int): Toast = makeText(context, text, duration)

    /** The toasts, as Java callers name them. */
    @JvmField
    val Companion = this
}
