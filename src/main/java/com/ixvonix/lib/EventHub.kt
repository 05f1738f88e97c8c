package com.ixvonix.lib

/** Where app-wide events are handed on; the app sets its callback at start. */
object EventHub {
    var callback: CallbackAdapter? = null
}
