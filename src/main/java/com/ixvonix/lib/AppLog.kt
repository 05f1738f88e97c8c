package com.ixvonix.lib

import android.util.Log

/** Debug logging. */
object AppLog {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
