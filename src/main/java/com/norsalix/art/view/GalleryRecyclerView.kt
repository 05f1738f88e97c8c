package com.norsalix.art.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of overlapping picture cards. */
class GalleryRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /** Spaces the cards by [itemOffset] (negative to overlap them), the first by [edgeOffset]. */
    class GalleryItemDecoration : ItemDecoration() {
        var itemOffset = 0
        var edgeOffset = 0

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            outRect.left = if (parent.getChildAdapterPosition(view) == 0) edgeOffset else itemOffset
        }
    }
}
