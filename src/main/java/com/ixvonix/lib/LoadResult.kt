package com.ixvonix.lib

/** How loading a task list or an event went, with what it loaded. */
class LoadResult(@JvmField val status: Status, @JvmField val data: Any? = null) {
    enum class Status { SUCCESS, ERROR, LOADING }
}
