package com.ixvonix.lib

import android.content.res.Resources

/** This many dp in pixels on the device's screen, rounded. */
fun Float.dpToPxInt(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** This many dp in pixels on the device's screen. */
fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

val Float.dpToPx: Float
    get() = dpToPx()
