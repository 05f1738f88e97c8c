package com.norsalix.art.model

/** One event of the event tab, as the server lists it (Gson). */
class EventItem(
    val id: String = "",
    val name: String? = null,
    /** An [EventType.type]: card, puzzle or badge. */
    val type: Int = 0,
    /** The named event this is, if any; a named event opens its own dialog. */
    val event: Event? = null,
    /** "year/month/day". */
    val startDate: String = "",
    val endDate: String = "",
    /** The list picture. */
    val banner: String? = null
) {
    companion object {
        /** Debug overrides set from the developer screen. */
        var debuggingCardEventKey = ""
        var debuggingAllPuzzleEvent = false
    }
}
