package com.norsalix.art.view

import com.ixvonix.lib.CrashReporter
import com.ixvonix.lib.ObserveOnSource
import com.paint.by.numbers.color.`fun`.R

/** Shows the stored collect state on the item's button once the store answers. */
class CollectCallback(private val holder: PaintingListAdapter.PaintingItemViewHolder) : ObserveOnSource.Observer<Int> {
    override fun onSuccess(value: Int) {
        holder.collectButton.setImageResource(if (value == 0) R.drawable.ic_collect_inactivated else R.drawable.ic_collect_activated)
    }

    override fun onError(error: Throwable) {
        CrashReporter.report(error)
    }
}
