package com.ixvonix.lib

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.DevelopBadgePosterLoader
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.model.EventItem
import kotlinx.coroutines.launch

/**
 * Developer rows: 0 card-event ad reward, 1 every puzzle event on, 2 puzzle reward, 3 the poster of
 * the badge event of the typed key, 4 paintings finish by themselves, 6 push style 3, 7 one hint, 8
 * the device vuid, 9 the network error dialog. 5 (push list debugging) has nothing in the app to act
 * on.
 */
class DeveloperTapListener(private val activity: DeveloperActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> DeveloperTools.addToPref(activity, BillingHelper.PROPS_COUNT_KEY, 1)
            1 -> activity.switchPuzzleEvent.isChecked = !EventItem.debuggingAllPuzzleEvent
            2 -> DeveloperTools.grantHints(activity, 2)
            3 -> EventRepository.getEvent(activity.etBadgeEventKey.text.toString()).observe(activity) { result ->
                val badge = result.data ?: return@observe
                activity.lifecycleScope.launch { DevelopBadgePosterLoader(activity, ValueHolder(badge)).load() }
            }
            4 -> DeveloperActivity.fastFinishEnabled = true
            6 -> DeveloperActivity.pushTestMessage(3)
            7 -> DeveloperTools.grantHints(activity, 1)
            8 -> DeveloperTools.toast(activity, PaintingApplication.getDeviceVuid())
            9 -> AlertDialog.Builder(activity).setMessage(com.paint.by.numbers.color.`fun`.R.string.network_error)
                .setPositiveButton(android.R.string.ok, null).show()
        }
    }
}
