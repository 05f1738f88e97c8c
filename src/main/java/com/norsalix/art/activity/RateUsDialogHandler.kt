/*
 * Implements ConfirmDialogManager's RequestProcessor so the rate-us dialog can be offered at
 * priority 8. canShow gates eligibility and show displays the dialog and hooks its dismissal back
 * to the list activity.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.ActivityCallback
import com.ixvonix.lib.ConfirmDialogManager
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.RateUsDialogManager
import com.ixvonix.lib.TaskListDismissListener
import com.norsalix.art.utils.FirebaseRemoteConfigManager

class RateUsDialogHandler(
    private val activity: PaintingTaskListActivity,
    private val listActivity: PaintingTaskListActivity,
) : ConfirmDialogManager.RequestProcessor{
    override fun priority(): Int {
        return 8
    }

    override fun canShow(forceShow: Boolean): Boolean {
        // The size of a set of finished task ids is used, so each id counts once. For example,
        // with a threshold of 3, three distinct finished tasks pass.
        val taskCount = PrefsUtils.getStringSet(activity, "prefTaskFinishIdSet").size.toLong()
        val configManager = FirebaseRemoteConfigManager.getInstance()
        return configManager.getBoolean(
                    "enable_rate_us_dialog",
                    configManager.defaults["enable_rate_us_dialog"] as Boolean
                )
                && !RateUsDialogManager.instance.isDialogShowed
                && PrefUtils.getBoolean(listActivity, "prefAppContinueClicked", false)
                && !listActivity.isFirstTaskLoadControl
                && taskCount >= FirebaseRemoteConfigManager.getInstance().let {
                    it.getLong("rate_us_finish_count", it.defaults["rate_us_finish_count"] as Long)
                }
    }

    override fun show() {
        val rateUsDialog = RateUsDialogManager.instance
        val callback = ActivityCallback(listActivity, 24)
        rateUsDialog.showType = 2
        rateUsDialog.callback = callback
        if (!rateUsDialog.isDialogShowed) {
            rateUsDialog.show(activity)
        }
        // The dismiss listener is attached even if the dialog was already showing, as long as a
        // dialog instance exists.
        rateUsDialog.dialog?.setOnDismissListener(TaskListDismissListener(listActivity))
    }
}
