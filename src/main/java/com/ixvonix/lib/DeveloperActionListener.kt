package com.ixvonix.lib

import android.view.View
import com.google.android.gms.ads.MobileAds
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.activity.fragment.LogInDifferentDeviceDialog
import com.norsalix.art.activity.fragment.RewardLoadingDialog

/**
 * Developer rows: 0 the theme of the typed id, 1 the card event of the typed key, 4 new-event props,
 * 5 AdMob's ad inspector, 6 push style 2, 7 push style 7, 8 coins, 9 the unlock reward-loading
 * dialog, 10 the logged-in-on-another-device dialog. 2 (puzzle guide) and 3 (Halloween pumpkins)
 * have nothing in the app to act on.
 */
class DeveloperActionListener(private val activity: DeveloperActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> DeveloperTools.open(activity, "com.norsalix.art.activity.ThemeDetailActivity", "extra_theme_id",
                activity.etThemeId.text.toString())
            1 -> DeveloperTools.open(activity, "com.norsalix.art.activity.CardEventActivity", "extra_id",
                activity.etCardEventKey.text.toString())
            4 -> DeveloperTools.addToPref(activity, BillingHelper.PROPS_COUNT_KEY, 10)
            5 -> MobileAds.openAdInspector(activity) { }
            6 -> DeveloperActivity.pushTestMessage(2)
            7 -> DeveloperActivity.pushTestMessage(7)
            8 -> DeveloperTools.addToPref(activity, "prefDiamondCount", 100)
            9 -> RewardLoadingDialog.newInstance("unlock_pics").show(activity.supportFragmentManager, "watch_ad_to_unlock")
            10 -> LogInDifferentDeviceDialog().show(activity.supportFragmentManager, "log_in_on_different_device")
        }
    }
}
