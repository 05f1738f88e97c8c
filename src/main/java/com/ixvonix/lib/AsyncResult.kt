package com.ixvonix.lib

import io.reactivex.rxjava3.core.Single

/** One result of background work, as an RxJava [Single], or heard once by a callback. */
object AsyncResult {
    interface Callback {
        fun onSuccess(result: Any?)

        fun onFailure(error: Throwable)
    }

    fun interface Emitter<T> {
        fun onSuccess(value: T)
    }

    fun <T : Any> single(source: AsyncResultSource<T>): Single<T> =
        Single.create { emitter -> source.onResult { emitter.onSuccess(it) } }
}
