package com.norsalix.art.model

/** One event of the event tab. */
class EventItem {
    companion object {
        /** Debug overrides set from the developer screen. */
        var debuggingCardEventKey = ""
        var debuggingAllPuzzleEvent = false
    }
}
