package com.ixvonix.lib

import android.content.Context
import android.widget.Toast

/**
 * A toast with the app's text; [style] 0 is the plain toast.
 */
class AppToast {
    companion object {
        fun makeText(context: Context, text: CharSequence, duration: Int, style: Int): Toast =
            Toast.makeText(context, text, duration)
    }
}
