package com.ixvonix.lib

/** Hands push events on to the app's listener. */
class PushEventHub private constructor() {
    var listener: AppPushListener? = null

    companion object {
        val instance = PushEventHub()
    }
}
