package com.norsalix.art.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of overlapping picture cards; cards away from the middle shrink to [mSelectedScale]. */
class GalleryRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    var mSelectedScale = 1f

    /** The adapter position of the card nearest the middle (0 when none is shown). */
    fun getCurrentPosition(): Int {
        val middle = width / 2f
        val nearest = (0 until childCount).map { getChildAt(it) }.minByOrNull { Math.abs((it.left + it.right) / 2f - middle) }
        return nearest?.let { getChildAdapterPosition(it) }?.takeIf { it >= 0 } ?: 0
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        val middle = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val away = Math.min(1f, Math.abs((child.left + child.right) / 2f - middle) / Math.max(1, child.width))
            val scale = 1f - (1f - mSelectedScale) * away
            child.scaleX = scale
            child.scaleY = scale
        }
    }

    /** Spaces each card by [margin] on both sides, the first also by [offset]. */
    class MarginDecoration : ItemDecoration() {
        @JvmField
        var margin = 0

        @JvmField
        var offset = 0

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            outRect.left = margin + if (parent.getChildAdapterPosition(view) == 0) offset else 0
            outRect.right = margin
        }
    }

    /** Spaces the cards by [itemOffset] (negative to overlap them), the first by [edgeOffset]. */
    class GalleryItemDecoration : ItemDecoration() {
        var itemOffset = 0
        var edgeOffset = 0

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            outRect.left = if (parent.getChildAdapterPosition(view) == 0) edgeOffset else itemOffset
        }
    }
}
