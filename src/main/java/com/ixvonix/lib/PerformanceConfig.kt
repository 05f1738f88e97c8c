package com.ixvonix.lib

/** Performance settings: whether to spare memory, and who hears of it. */
object PerformanceConfig {
    var listener: PerformanceListener? = null
    var lowMemoryDevice = false
}
