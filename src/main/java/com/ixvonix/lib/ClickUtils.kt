package com.ixvonix.lib

import android.view.View

/** Click handling of views. */
object ClickUtils {
    /** Taps on the view go to the action. */
    @JvmStatic
    fun setOnClickListener(view: View, action: (View) -> Any?) = view.setOnClickListener { action(it) }
}
