package com.ixvonix.lib

import android.view.View

/** Wires developer rows to the reward dialogs they open. */
object DialogManager {
    fun setEventDispatcher(view: View, action: (View) -> Unit) = view.setOnClickListener { action(it) }
}
