package com.ixvonix.lib

/** Whether a screen's animations run: on while the screen is in front, off for good once released. */
class AnimationController {
    @JvmField
    var active = true

    fun release() {
        active = false
    }
}
