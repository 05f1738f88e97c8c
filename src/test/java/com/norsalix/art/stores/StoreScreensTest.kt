package com.norsalix.art.stores

import android.app.Activity.RESULT_OK
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.FlavorConfig
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.ChristmasPromotionStoreActivity
import com.norsalix.art.activity.EventStoreActivity
import com.norsalix.art.activity.HalloweenPromotionStoreActivity
import com.norsalix.art.activity.HintsStoreActivity
import com.norsalix.art.awaitUntil
import com.norsalix.art.server.BackendServer
import com.paint.by.numbers.color.`fun`.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoreScreensTest {
    private val server = BackendServer.start(0)

    @Before
    fun start() = newBuyer()

    @After
    fun stop() {
        server.stop()
        FlavorConfig.enableNewEventTab = false
    }

    private fun View.tap(id: Int) = findViewById<View>(id).performClick()

    /** A29: the highlighted plan is selected, prices fill in, subscribing stays unpaid until the store charges. */
    @Test
    fun christmasPremiumScreen() {
        val a = openStore<ChristmasPromotionActivity>("highlight_sku" to "4.99usd_week")
        assertEquals(View.VISIBLE, a.weeklyPlanSelected.visibility)
        assertEquals("$4.99", a.tvWeeklyPlanPriceNormal.text.toString())
        assertEquals("USD259.48", a.tvYearlyPlanOriginalPriceNormal.text.toString())
        assertEquals("Only $89.99", a.tvSubscribeBtnDescription.text.toString())
        a.yearlyPlan.performClick()
        assertEquals(View.VISIBLE, a.planContentSvip.visibility)
        a.window.decorView.tap(R.id.cl_subscribe_button)
        assertFalse(a.isFinishing)
        paid { a.window.decorView.tap(R.id.cl_subscribe_button) }
        assertEquals(RESULT_OK, shadowOf(a).resultCode)
        assertTrue(BillingClient.owned.contains("89.99usd_year"))
    }

    /** A31: yearly is preselected, hint packs show their prices, the weekly plan is bought only when paid. */
    @Test
    fun christmasStore() {
        val a = openStore<ChristmasPromotionStoreActivity>()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.cl_plan_content_svip).visibility)
        assertEquals("$5.99", a.findViewById<View>(R.id.hint_plan50).findViewById<android.widget.TextView>(R.id.tv_action).text.toString())
        a.window.decorView.tap(R.id.layout_plan_week)
        assertEquals("Renews every week. Cancel anytime.", a.text(R.id.iv_subscribe_renewal_description))
        a.window.decorView.tap(R.id.cl_subscribe_button)
        assertFalse(BillingClient.owned.contains("4.99usd_week"))
        assertEquals(View.GONE, a.findViewById<View>(R.id.loading).visibility)
        paid { a.window.decorView.tap(R.id.cl_subscribe_button) }
        assertTrue(BillingClient.owned.contains("4.99usd_week"))
    }

    /** A33: a paid hint pack adds its hints and shows them; the loading overlay is gone again. */
    @Test
    fun christmasStoreHintAnimation() {
        val a = openStore<ChristmasPromotionStoreActivity>()
        paid { a.window.decorView.tap(R.id.hint_plan50) }
        assertEquals(50, hints())
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.hint_animation).visibility)
        assertEquals("+50 hints", a.text(R.id.tv_hint_count))
        assertEquals(View.GONE, a.findViewById<View>(R.id.loading).visibility)
    }

    /** A34: during an event the store button opens the props store; props packs add props, unlimited only once paid. */
    @Test
    fun eventStore() {
        FlavorConfig.enableNewEventTab = true
        val a = storeFromButton<EventStoreActivity>(events = true)
        awaitUntil { a.text(R.id.tv_props_count) == "0" }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.view_subscribe_monthly).findViewById<View>(R.id.cl_month_selected).visibility)
        paid { a.window.decorView.tap(R.id.tv_props_2000) }
        awaitUntil { a.text(R.id.tv_props_count) == "2000" }
        a.window.decorView.tap(R.id.tv_props_unlimited)
        assertFalse(PrefUtils.getPreferences().getBoolean("prefIsUnlimitedPropsCount", false))
        paid { a.window.decorView.tap(R.id.tv_props_unlimited) }
        awaitUntil { a.text(R.id.tv_props_count) == "∞" }
        assertFalse(a.findViewById<View>(R.id.tv_props_2000).isEnabled)
    }

    /** B03: prices per row, a hint pack adds hints only when paid and announces them; close finishes. */
    @Test
    fun hintsStore() {
        val a = openStore<HintsStoreActivity>()
        assertEquals("$4.99/week", a.text(R.id.week_price))
        a.window.decorView.tap(R.id.hint_12)
        assertEquals(0, hints())
        paid { a.window.decorView.tap(R.id.hint_12) }
        assertEquals(12, hints())
        assertEquals(View.VISIBLE, a.rewardNotifyView.visibility)
        a.window.decorView.tap(R.id.close)
        assertTrue(a.isFinishing)
    }

    /** B06: during an event the store button opens this store; a card buys its plan, closing it with RESULT_OK once paid. */
    @Test
    fun halloweenStore() {
        val a = storeFromButton<HalloweenPromotionStoreActivity>(events = true)
        assertEquals("$4.99", a.findViewById<View>(R.id.layout_plan_week).findViewById<android.widget.TextView>(R.id.tv_price_normal).text.toString())
        a.window.decorView.tap(R.id.layout_plan_month)
        assertFalse(a.isFinishing)
        paid { a.window.decorView.tap(R.id.layout_plan_month) }
        assertTrue(BillingClient.owned.contains("9.99usd_month_discount"))
        assertEquals(RESULT_OK, shadowOf(a).resultCode)
        assertTrue(PrefUtils.getPreferences().getBoolean("prefHalloweenPromotionShownWhenLaunchApp", false))
    }

    /** B07: hints bought in the Halloween store are shown with the hint animation. */
    @Test
    fun halloweenStoreHintAnimation() {
        val a = storeFromButton<HalloweenPromotionStoreActivity>(events = true)
        paid { a.window.decorView.tap(R.id.hint_plan12) }
        assertEquals(12, hints())
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.hint_animation).visibility)
        assertEquals("+12 hints", a.text(R.id.tv_hint_count))
    }

    /** F15 and the billing rule: the remove-ads row buys ad removal once paid, which removes ads and makes no subscriber. */
    @Test
    fun removeAdsRow() {
        val a = storeFromButton<HalloweenPromotionStoreActivity>(events = true)
        a.window.decorView.tap(R.id.hint_plan_remove_ad)
        assertFalse(BillingClient.owned.contains("6.99_remove_ads"))
        paid { a.window.decorView.tap(R.id.hint_plan_remove_ad) }
        val billing = ViewModelProvider(a)[BillingViewModel::class.java]
        assertEquals(true, billing.isRemoveAd.value)
        assertFalse(billing.isVipUser() || BillingViewModel.isSubscribed(a) || billing.isPremiumUser(a) || a.isPremiumUser())
        BillingClient.owned.clear()
        BillingClient.owned.add("12.99usd_month")
        paid { a.window.decorView.tap(R.id.hint_plan_remove_ad) }
        assertFalse(BillingClient.owned.contains("6.99_remove_ads"))
    }
}
