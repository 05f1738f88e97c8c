package com.ixvonix.lib

/** How loading a task list or an event went, with what it loaded. */
class LoadResult<out T>(@JvmField val status: Status, @JvmField val data: T? = null) {
    enum class Status { SUCCESS, ERROR, LOADING }

    fun isSuccess() = status == Status.SUCCESS

    fun isFailed() = status == Status.ERROR
}
