/*
 * A click launches a coroutine in the activity's lifecycle scope, which hands its own continuation
 * to the share helper so the share runs as a suspending call tied to the activity's lifecycle.
 */
package com.ixvonix.lib

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.model.BadgeEventInfo
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Share on the badge event screen (kind 1): shares the badge's poster. */
class ShareClickListener(private val kind: Int, private val activity: BadgeEventActivity, private val info: BadgeEventInfo) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 1 ignores the click.
        if (kind != 1) return
        activity.lifecycleScope.launch {
            // The block returns either the helper's result at once or the suspended marker, in
            // which case the helper resumes the continuation later.
            suspendCoroutineUninterceptedOrReturn<Any?> {
                BadgeEventActivity.BadgeEventHelper.shareBadge(activity, info.badgeImgPoster, it)
            }
        }
    }
}
