package com.ixvonix.lib

import android.os.Bundle
import android.view.View
import com.norsalix.art.activity.FeedbackActivity

/**
 * Feedback submit (14): counts the ticked reasons, then, when one of them needs explaining, opens
 * a mail to the support address with the reasons in the body; the form closes.
 */
class ActionClickListener(private val activity: FeedbackActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val reasons = activity.adapter.selectedItems
        val titles = reasons.map { activity.getString(it.titleRes) }
        Analytics.logEvent(Bundle().apply { putString("reasons", titles.joinToString(",")) }, "Feedback_Submit")
        if (reasons.any { it.needsEmail }) {
            activity.makeEmail(FeedbackActivity.feedbackEmail, activity.subtitle.value as String, titles.joinToString("\n"))
        }
        activity.finish()
    }
}
