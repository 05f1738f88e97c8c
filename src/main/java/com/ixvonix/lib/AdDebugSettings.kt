package com.ixvonix.lib

/** Debug switches for ads. */
object AdDebugSettings {
    var showAdId = false
}
