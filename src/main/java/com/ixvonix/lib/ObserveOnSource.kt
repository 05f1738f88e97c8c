package com.ixvonix.lib

import java.util.concurrent.Executor

/** Delivers the source's value or error to the observer on the given executor. */
class ObserveOnSource<T>(private val source: FromCallableSource<T>, private val executor: Executor) {
    interface Observer<T> {
        fun onSuccess(value: T)
        fun onError(error: Throwable)
    }

    fun subscribe(observer: Observer<T>) = source.subscribe(object : Observer<T> {
        override fun onSuccess(value: T) = executor.execute { observer.onSuccess(value) }
        override fun onError(error: Throwable) = executor.execute { observer.onError(error) }
    })
}
