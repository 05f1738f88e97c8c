package com.norsalix.art.model

/** The event tab's lists as the server sends them: the running events and the one-off events. */
class EventPageData(val eventItemList: List<EventItem>? = null, val onceEventItemList: List<EventItem>? = null)
