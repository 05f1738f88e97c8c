package com.ixvonix.lib

import android.content.Intent
import android.net.Uri
import android.view.View
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.SettingsActivity
import com.paint.by.numbers.color.`fun`.R

/** Settings rows: 0 remove ads (the premium store), 1 privacy policy, 2 skin (default or Halloween). */
class SettingsItemClickHandler(private val activity: SettingsActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                Analytics.logEvent("setting_store_onClick")
                activity.startActivityForResult(ChristmasPromotionActivity.LaunchIntentFactory.createIntent(activity, false, null, null, "settings", 0x28), 101)
            }
            1 -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))))
            2 -> {
                PrefUtils.putInt(if (PrefsUtils.getInt(0, "prefSkin", activity) == 0) 1 else 0, "prefSkin", activity)
                // The skin changes every screen, so this one is drawn again.
                activity.recreate()
            }
        }
    }
}
