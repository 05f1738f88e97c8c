package com.ixvonix.lib

/** Data on its way to the UI: still loading (perhaps with what is known so far), or ready. */
class Resource<T>(val isReady: Boolean, val data: T?) {
    companion object Factory {
        @JvmStatic
        fun <T> ready(data: T): Resource<T> = Resource(true, data)

        @JvmStatic
        fun <T> loading(data: T?): Resource<T> = Resource(false, data)
    }
}
