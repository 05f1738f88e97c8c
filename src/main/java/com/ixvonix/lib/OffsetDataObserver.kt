/*
 * Adds one to every position it forwards. Example: an insert of 3 items at 0 reaches the wrapped
 * observer as an insert of 3 at 1, below the extra first row.
 */
package com.ixvonix.lib

import androidx.recyclerview.widget.RecyclerView

/** Passes change notifications on one row lower, past a header row the notifier does not count. */
class OffsetDataObserver(private val observer: RecyclerView.AdapterDataObserver) : RecyclerView.AdapterDataObserver() {
    /**
     * A full change has no positions, so it passes through unchanged.
     */
    override fun onChanged() = observer.onChanged()
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = observer.onItemRangeChanged(positionStart + 1, itemCount)
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = observer.onItemRangeChanged(positionStart + 1, itemCount, payload)
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = observer.onItemRangeInserted(positionStart + 1, itemCount)
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = observer.onItemRangeRemoved(positionStart + 1, itemCount)
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = observer.onItemRangeMoved(fromPosition + 1, toPosition + 1, itemCount)
}
