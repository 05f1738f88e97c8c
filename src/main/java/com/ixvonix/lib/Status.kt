package com.ixvonix.lib

/** How loading went: done, failed, or still running. */
enum class Status { SUCCESS, ERROR, LOADING }
