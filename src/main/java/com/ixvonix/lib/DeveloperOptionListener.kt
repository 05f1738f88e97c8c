package com.ixvonix.lib

import android.view.View
import androidx.core.os.bundleOf
import com.applovin.sdk.AppLovinSdk
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.activity.fragment.LogoutCallback
import com.norsalix.art.activity.fragment.LogoutDialogFragment
import com.norsalix.art.activity.fragment.OpenGpDialogFragment
import com.norsalix.art.banner.BannerInfoTheme
import com.paint.by.numbers.color.`fun`.R

/**
 * Developer rows: 0 the card event of the typed key done (each of its pictures unlocked), 2 the
 * badge event of the typed key, 3 the exit dialog that offers another app (this one) with its
 * install reward, 4 AppLovin's mediation debugger, 5 push style 1, 6 push style 5, 7 a card-event
 * coupon, 8 the log-out dialog. 1 (news guide again) has nothing in the app to act on.
 */
class DeveloperOptionListener(private val activity: DeveloperActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> CardEventRepository.getCardEvent(activity.etCardEventKey.text.toString()).observe(activity) { resource ->
                resource.data?.let { info -> info.resList.forEach { info.unlock(it.id) } }
            }
            2 -> DeveloperTools.open(activity, "com.norsalix.art.activity.BadgeEventActivity", "id",
                activity.etBadgeEventKey.text.toString())
            3 -> {
                val banner = BannerInfoTheme("exit_detail", null, activity.getString(R.string.app_name), activity.packageName, 1)
                OpenGpDialogFragment().apply { arguments = bundleOf("bannerInfo" to banner) }.show(activity.supportFragmentManager, "open_gp")
            }
            4 -> AppLovinSdk.getInstance(activity).showMediationDebugger()
            5 -> DeveloperActivity.pushTestMessage(1)
            6 -> DeveloperActivity.pushTestMessage(5)
            7 -> {
                val coupons = PrefGroup.CARD_TEMPLATE_EVENTS.preferences(activity).getInt("prefCardEventUnlockCoupon", 0)
                Prefs.write(activity, PrefGroup.CARD_TEMPLATE_EVENTS, "prefCardEventUnlockCoupon", coupons + 1)
            }
            8 -> LogoutDialogFragment.newInstance("developer").also { it.listener = LogoutCallback(activity) }
                .show(activity.supportFragmentManager, "logout")
        }
    }
}
