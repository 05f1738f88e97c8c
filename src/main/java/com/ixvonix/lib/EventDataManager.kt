package com.ixvonix.lib

/** Holds the app's one [EventRepository]. */
object EventDataManager {
    val eventRepository = EventRepository()
}
