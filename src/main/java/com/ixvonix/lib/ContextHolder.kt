package com.ixvonix.lib

import android.content.Context
import java.lang.ref.WeakReference

/** A weak reference to the application context, for code that has no context at hand. */
object ContextHolder {
    var contextRef: WeakReference<Context>? = null
}
