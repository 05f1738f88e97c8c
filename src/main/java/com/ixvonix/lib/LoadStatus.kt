package com.ixvonix.lib

/** How loading a store's list went; the stores show the list on SUCCESS, the first. */
enum class LoadStatus { SUCCESS, LOADING, ERROR }
