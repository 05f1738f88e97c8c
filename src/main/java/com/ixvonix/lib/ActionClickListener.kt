package com.ixvonix.lib

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.norsalix.art.activity.BaseStoreActivity
import com.norsalix.art.activity.FeedbackActivity

/**
 * A screen's action, told apart by index. Feedback submit (14): counts the ticked reasons, then,
 * when one of them needs explaining, opens a mail to the support address with the reasons in the
 * body; the form closes. 16 opens a store's terms of service.
 */
class ActionClickListener(private val activity: Activity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            14 -> {
                val feedback = activity as FeedbackActivity
                val reasons = feedback.adapter.selectedItems
                val titles = reasons.map { feedback.getString(it.titleRes) }
                Analytics.logEvent(Bundle().apply { putString("reasons", titles.joinToString(",")) }, "Feedback_Submit")
                if (reasons.any { it.needsEmail }) {
                    feedback.makeEmail(FeedbackActivity.feedbackEmail, feedback.subtitle.value as String, titles.joinToString("\n"))
                }
                feedback.finish()
            }
            16 -> (activity as BaseStoreActivity).let { it.openUrl(it.termsUrl) }
        }
    }
}
