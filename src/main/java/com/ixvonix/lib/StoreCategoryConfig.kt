package com.ixvonix.lib

/** The library list a test store shows; null lets each flavor pick its own. */
object StoreCategoryConfig {
    val categoryKey: String? = null
}
