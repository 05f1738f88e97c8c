package com.ixvonix.lib

import android.os.SystemClock
import android.view.View

/** Taps closer together than this are one tap. */
private const val SAFE_CLICK_INTERVAL_MS = 500L

/** Runs [action] on a tap, ignoring a second tap that follows within half a second. */
fun View.setOnSafeClickListener(action: (View) -> Unit) {
    var last = -SAFE_CLICK_INTERVAL_MS
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= SAFE_CLICK_INTERVAL_MS) {
            last = now
            action(it)
        }
    }
}

/** The same safe click, by its short name. */
fun View.clicks(action: (View) -> Unit) = setOnSafeClickListener(action)

/** Binds a click listener, through the safe click. */
fun View.bindClickListener(listener: View.OnClickListener) = setOnSafeClickListener { listener.onClick(it) }
