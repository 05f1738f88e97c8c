package com.ixvonix.lib

import com.norsalix.art.activity.FeedbackActivity

/** Submit is enabled while at least one reason is ticked. */
class FeedbackSelectionListener(private val activity: FeedbackActivity) : FeedbackListAdapter.SelectionChangeListener {
    override fun onSelectionChanged(selectedItems: HashSet<FeedbackReason>) {
        activity.tvSubmit?.isEnabled = selectedItems.isNotEmpty()
    }
}
