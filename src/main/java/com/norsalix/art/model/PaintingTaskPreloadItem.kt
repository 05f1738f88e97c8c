package com.norsalix.art.model

/** The picture preloaded for the next painting screen, if any. */
class PaintingTaskPreloadItem {
    var taskId: String? = null
}
