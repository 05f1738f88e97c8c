package com.ixvonix.lib

import io.reactivex.rxjava3.core.Single

/** One result of background work, as an RxJava [Single]. */
object AsyncResult {
    fun interface Emitter<T> {
        fun onSuccess(value: T)
    }

    fun <T : Any> single(source: AsyncResultSource<T>): Single<T> =
        Single.create { emitter -> source.onResult { emitter.onSuccess(it) } }
}
