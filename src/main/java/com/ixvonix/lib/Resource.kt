package com.ixvonix.lib

/** Data on its way to the UI: still loading (perhaps with what is known so far), ready, or failed. */
class Resource<T>(val isReady: Boolean, val data: T?, val status: Status = if (isReady) Status.SUCCESS else Status.LOADING) {
    companion object Factory {
        @JvmStatic
        fun <T> ready(data: T): Resource<T> = Resource(true, data)

        @JvmStatic
        fun <T> loading(data: T?): Resource<T> = Resource(false, data)

        @JvmStatic
        fun <T> error(data: T?): Resource<T> = Resource(false, data, Status.ERROR)
    }
}
