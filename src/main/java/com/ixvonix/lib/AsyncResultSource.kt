package com.ixvonix.lib

/** Work that hands back one result through its emitter; [AsyncResult.single] runs it. */
fun interface AsyncResultSource<T> {
    fun onResult(callback: AsyncResult.Emitter<T>)
}
