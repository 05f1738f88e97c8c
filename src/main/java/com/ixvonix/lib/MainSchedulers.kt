package com.ixvonix.lib

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** The main thread as an executor. */
object MainSchedulers {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun main() = Executor { handler.post(it) }
}
