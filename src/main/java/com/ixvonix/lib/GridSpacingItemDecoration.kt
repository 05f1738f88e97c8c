package com.ixvonix.lib

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even gaps around grid cells: half a gap on each side of a cell, plus a top edge for the first row. */
class GridSpacingItemDecoration(private val spanCount: Int, private val topEdge: Int, private val halfSpacing: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val top = if (parent.getChildAdapterPosition(view) in 0 until spanCount) topEdge + halfSpacing else halfSpacing
        outRect.set(halfSpacing, top, halfSpacing, halfSpacing)
    }
}
