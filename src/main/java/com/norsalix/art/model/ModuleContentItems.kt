package com.norsalix.art.model

/** One page of a theme module's pictures, as the server sends it. */
class ModuleContentItems(val items: ArrayList<PaintingTaskBrief> = ArrayList())
