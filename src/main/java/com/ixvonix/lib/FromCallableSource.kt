package com.ixvonix.lib

import java.util.concurrent.Callable
import java.util.concurrent.Executor

/** A single value computed by a callable, on the executor given to subscribeOn. */
class FromCallableSource<T>(private val callable: Callable<T>) {
    private var executor = Executor { it.run() }

    fun subscribeOn(executor: Executor) = apply { this.executor = executor }

    fun subscribe(observer: ObserveOnSource.Observer<T>) = executor.execute {
        val value = try {
            callable.call()
        } catch (e: Exception) {
            observer.onError(e)
            return@execute
        }
        observer.onSuccess(value)
    }
}
