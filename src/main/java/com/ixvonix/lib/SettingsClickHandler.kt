/*
 * Each handler serves one settings row, fixed by the index it was built with. Row 1 starts the
 * store for a result with request code 101, and row 3 cycles a pattern stored in prefs.
 */
package com.ixvonix.lib

import android.content.Intent
import android.net.Uri
import android.view.View
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.SettingsActivity
import com.paint.by.numbers.color.`fun`.R

/**
 * Settings rows: 0 back, 1 remaining coupons (the premium store, where coupons are spent), 2 terms
 * of service, 3 highlight areas (the next pattern of 1, 3 and 4).
 */
class SettingsClickHandler(private val activity: SettingsActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> activity.finish()
            1 -> activity.startActivityForResult(ChristmasPromotionActivity.LaunchIntentFactory.createIntent(activity, false, null, null, "settings", 0x28), 101)
            // With no app able to handle the VIEW intent, startActivity throws
            // ActivityNotFoundException.
            2 -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.terms_of_service_url))))
            3 -> {
                // An unset pref reads as 3, so the first tap stores 4; any value outside 1, 3 and
                // 4, such as 2, resets to 1.
                val next = when (PrefsUtils.getInt(3, "prefHighlightAreaPattern", activity)) {
                    1 -> 3
                    3 -> 4
                    else -> 1
                }
                PrefUtils.putInt(next, "prefHighlightAreaPattern", activity)
            }
        }
    }
}
