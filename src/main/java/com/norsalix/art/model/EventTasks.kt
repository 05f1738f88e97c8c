package com.norsalix.art.model

/** An event's dates ("year/month/day") and pictures, as the server sends them (Gson). */
class EventTasks(val id: String = "", val startDate: String = "", val endDate: String = "", val resList: List<PaintingTaskBrief> = emptyList())
