package com.norsalix.art.stores

import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.ixvonix.lib.DialogListener
import com.ixvonix.lib.DiscountType
import com.ixvonix.lib.EventEntry
import com.ixvonix.lib.EventReporter
import com.norsalix.art.activity.EventReportActivity
import com.norsalix.art.activity.fragment.DiscountRewardDialog
import com.norsalix.art.startApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DiscountRewardDialogTest {
    private val taken = mutableListOf<Int>()
    private val listener = object : DialogListener {
        override fun onClaim(multiplier: Int) { taken += multiplier }
        override fun onClose() { taken += 0 }
    }

    @Before
    fun start() = newBuyer()

    @After
    fun quiet() { EventReporter.reportToServer = false }

    private fun show(type: DiscountType) = DiscountRewardDialog().apply {
        discountType = type
        dialogListener = listener
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        show(host.supportFragmentManager, "discount")
        host.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
    }

    /** C36: the offer shows the store's old and discounted price of its type. */
    @Test
    fun showsTheOfferPrices() {
        val dialog = show(DiscountType.REMOVE_ADS)
        assertEquals("USD6.99", dialog.binding.oldPriceTv.text.toString())
        assertEquals("USD4.98", dialog.binding.priceTv.text.toString()) // 4.99 truncated in float
        assertEquals("USD47.99", show(DiscountType.YEAR_SUBSCRIPTION_DISCOUNT).binding.priceTv.text.toString())
    }

    /** C37: the one-hint reward is claimed once or twice over, or closed without it. */
    @Test
    fun claimsOrCloses() {
        show(DiscountType.ONE_HINT).binding.claimTv.performClick()
        show(DiscountType.ONE_HINT).binding.buyTv.performClick()
        show(DiscountType.AD_SKIP_CARD).binding.closeIv.performClick()
        assertEquals(listOf(1, 2, 0), taken)
    }

    /** C38: a purchase runs through billing and ends unpaid; a subscriber is told instead. */
    @Test
    fun purchaseRunsThroughBilling() {
        val dialog = show(DiscountType.HINT_50_DISCOUNT)
        dialog.binding.buyTv.performClick()
        assertEquals(false, dialog.billingViewModel.purchaseResult.value)
        BillingClient.owned.add("12.99usd_month")
        show(DiscountType.MONTH_SUBSCRIPTION_DISCOUNT).binding.buyTv.performClick()
        assertEquals("You are already subscribed.", ShadowToast.getTextOfLatestToast())
    }

    /** C39, D31: the pay success of a discount purchase is logged only when paid. */
    @Test
    @Suppress("UNCHECKED_CAST")
    fun paySuccessIsLogged() {
        startApp()
        EventReporter.reportToServer = true
        val events = EventReportActivity.entries.value as MutableList<EventEntry>
        val dialog = show(DiscountType.UNLIMITED_HINT_DISCOUNT)
        events.clear()
        dialog.binding.buyTv.performClick()
        assertFalse(events.any { it.name == "Finish_LukcydrawReward_PaySuccess" })
        paid { dialog.binding.buyTv.performClick() }
        assertTrue(events.any { it.name == "Finish_LukcydrawReward_PaySuccess" })
    }
}
