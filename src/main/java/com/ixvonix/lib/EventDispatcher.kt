package com.ixvonix.lib

/** Hands app events to listeners; a listener overrides only the events it handles. */
class EventDispatcher {
    interface Listener
}
