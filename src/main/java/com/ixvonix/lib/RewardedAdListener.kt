package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.activity.fragment.PrincessEventUnlockDialogFragment
import com.norsalix.art.activity.fragment.PrincessEventUnlockDialogFragment.Companion.showArrow
import com.norsalix.art.model.PrincessEventInfo

/**
 * The rewarded ad of the princess unlock dialog: the spinner gives way to the arrow once it loads or
 * fails; its reward unlocks the picture, which opens (through the dialog's onLoadFailed, as when no
 * ad loads) when the ad closes, and the dialog closes with the ad.
 */
class RewardedAdListener(private val fragment: PrincessEventUnlockDialogFragment, private val activity: Activity) : AdManager.AdListener() {
    private val taskId get() = fragment.arguments?.getString("task_id")
    private var rewarded = false

    override fun onAdLoaded(ad: Any?) = fragment.showArrow()

    override fun onAdFailedToLoad(errorMessage: String?) = fragment.showArrow()

    override fun onRewarded(amount: Int, unit: String?) {
        val id = taskId ?: return
        rewarded = true
        PrincessEventInfo.princessEventInfo.unlock(id)
    }

    override fun onAdClosed() {
        val id = taskId ?: return
        if (rewarded) fragment.onLoadFailed?.invoke(id)
        fragment.dismissAllowingStateLoss()
    }
}
