package com.ixvonix.lib

import kotlinx.coroutines.Dispatchers

/** Makes a screen's [TaskScope]s: one for its own jobs (main thread), one for background work. */
object TaskScopes {
    fun newJobScope() = TaskScope(Dispatchers.Main)

    fun newDispatcherScope() = TaskScope(Dispatchers.IO)
}
