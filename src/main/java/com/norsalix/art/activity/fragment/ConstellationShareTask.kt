package com.norsalix.art.activity.fragment

import com.norsalix.art.model.PaintingTaskBrief

/** A finished constellation picture to share or save: its coloured picture and a title. */
class ConstellationShareTask(val task: PaintingTaskBrief) {
    val url get() = task.getPreview(true, false)
    val title get() = "12 Constellations Gacha"
}
