package com.norsalix.art.model

/** The tasks on display in the library. */
data class PaintingTaskBriefList(val displayList: List<PaintingTaskBrief>? = null)
