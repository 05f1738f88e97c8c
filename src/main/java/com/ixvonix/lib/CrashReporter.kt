package com.ixvonix.lib

import android.util.Log

/** Reports errors that the app survives. */
object CrashReporter {
    @JvmStatic
    fun report(throwable: Throwable) {
        Log.e("CrashReporter", throwable.message, throwable)
    }

    fun record(throwable: Throwable) = report(throwable)
}
