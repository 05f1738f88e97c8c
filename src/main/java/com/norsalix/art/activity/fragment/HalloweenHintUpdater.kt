/*
 * Observer callback that ignores the observed value and refreshes the fragment's Halloween banner.
 * The banner gets a hint count and the number of stored completed ids, both read from preferences.
 * When the banner is null, nothing changes.
 */
package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity

import com.ixvonix.lib.PrefsUtils

class HalloweenHintUpdater(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListContainerFragment
) : (Int?) -> Unit {
    override fun invoke(t: Int?) {
        val hint = PrefsUtils.getInt(0, "prefHalloweenCompleteHintCount", activity)
        val pics = PrefsUtils.getStringSet(activity, "prefHalloweenCompleteIdSet").size

        fragment.halloweenBanner?.run {
            setHintCount(hint)
            setPicsCount(pics)
        }
    }
}
