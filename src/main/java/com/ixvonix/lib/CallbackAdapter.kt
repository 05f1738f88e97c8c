package com.ixvonix.lib

/** Wraps the app's event callback for EventHub. */
class CallbackAdapter(val callback: EventCallback)
