package com.norsalix.art.model

/** The kind of an event, as the server numbers it in [EventItem.type]. */
enum class EventType(val type: Int) {
    CARD(1), PUZZLE(2), BADGE(3)
}
