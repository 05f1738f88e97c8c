package com.norsalix.art.model

/** A picture as listed in the app: its id and its type (0 for a plain picture). */
class PaintingTaskBrief(val id: String, val taskType: Int)
