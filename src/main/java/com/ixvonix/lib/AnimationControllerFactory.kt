package com.ixvonix.lib

/** Makes a screen's [AnimationController]. */
object AnimationControllerFactory {
    @JvmStatic
    fun create() = AnimationController()
}
