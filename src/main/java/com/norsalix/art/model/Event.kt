package com.norsalix.art.model

/** The events that have their own dialog on the event tab. */
enum class Event {
    PRINCESS_EVENT, FURIOUS_RACING_EVENT, CONSTELLATIONS_2023, EASTER_EVENT
}
