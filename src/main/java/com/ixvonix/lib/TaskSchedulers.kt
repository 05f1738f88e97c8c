package com.ixvonix.lib

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Executors for background work. */
object TaskSchedulers {
    val io: Executor = Executors.newCachedThreadPool()
}
