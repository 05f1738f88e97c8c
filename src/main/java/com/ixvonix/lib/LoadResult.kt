package com.ixvonix.lib

/** How loading a task list went, with what it loaded. */
class LoadResult(@JvmField val status: Status, @JvmField val data: Any? = null) {
    enum class Status { LOADING, SUCCESS, ERROR }
}
