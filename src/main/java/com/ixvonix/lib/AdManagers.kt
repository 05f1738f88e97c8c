package com.ixvonix.lib

/** Makes the ad manager of one screen, which starts loading its first ad at once. */
object AdManagers {
    @JvmStatic
    fun create() = AdManager().apply { load(AppHolder.application, null) }
}
