package com.norsalix.art.activity.fragment

import android.view.View
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BundleFactory
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The bonus dialog's claim button: the bonus painting is the user's to colour. Marks the dialog
 * claimed (no spinner comes back), opens the painting and closes the dialog.
 */
class BonusButtonClickListener(
    private val dialog: BonusRewardDialogFragment,
    private val loading: View?,
    private val brief: PaintingTaskBrief
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.claimed = true
        loading?.visibility = View.GONE
        Analytics.logEvent(BundleFactory.of("button", "claim"), "Bonus_ClaimDialog_onClick")
        dialog.startActivity(PaintingTaskActivity.createIntent(view.context, brief, "bonus"))
        dialog.dismissAllowingStateLoss()
    }
}
