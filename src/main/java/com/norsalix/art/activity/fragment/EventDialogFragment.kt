package com.norsalix.art.activity.fragment

/** Base of the event dialogs of the event tab; the tab listens to them. */
abstract class EventDialogFragment : BaseDialogFragment() {
    /** What the event tab hears from an event dialog. */
    interface Listener

    var listener: Listener? = null
}
