package com.norsalix.art.model

/**
 * A card event, as far as a theme's rewards need it: whether it collects props from pictures, and
 * the icon of its props.
 */
class CardEventInfo(private val enableCollecting: Boolean = false, val topGatherPropsIcon: String? = null) {
    fun isEnableCollecting() = enableCollecting

    companion object {
        /** The card event running now; none until the events load one. */
        var activateEvent: CardEventInfo? = null
    }
}
