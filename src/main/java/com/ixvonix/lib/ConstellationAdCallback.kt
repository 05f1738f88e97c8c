package com.ixvonix.lib

import android.app.Activity
import android.view.View
import com.norsalix.art.activity.fragment.ConstellationsFragment
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The rewarded ad before a constellation picture that is not yet unlocked: shown once loaded; its
 * reward unlocks the picture, which opens when the ad closes. Without an ad the picture opens at once.
 */
class ConstellationAdCallback(
    private val fragment: ConstellationsFragment,
    private val activity: Activity,
    private val brief: PaintingTaskBrief
) : AdManager.AdListener() {
    private var rewarded = false

    override fun onAdLoaded(ad: Any?) {
        fragment.adManager.show(activity, this)
    }

    override fun onAdFailedToLoad(errorMessage: String?) {
        fragment.loadingView.visibility = View.GONE
        fragment.startTaskActivity(brief)
    }

    override fun onRewarded(amount: Int, unit: String?) {
        rewarded = true
        TaskUnlockRecorder.recordUnlock(brief.id)
    }

    override fun onAdClosed() {
        fragment.loadingView.visibility = View.GONE
        if (rewarded) fragment.startTaskActivity(brief)
    }
}
