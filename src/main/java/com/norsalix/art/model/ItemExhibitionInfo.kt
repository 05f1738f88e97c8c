package com.norsalix.art.model

import androidx.annotation.DrawableRes

/** One picture of the Discover exhibition carousel, with the frame drawn over it for its place (left, middle, right). */
class ItemExhibitionInfo(val taskInfo: PaintingTaskBrief) {
    @DrawableRes
    var foregroundResId: Int = 0
}
