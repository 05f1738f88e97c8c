package com.norsalix.art.stores

import android.view.View
import com.android.billingclient.api.BillingClient
import com.ixvonix.lib.DiscountType
import com.ixvonix.lib.EventEntry
import com.ixvonix.lib.EventReporter
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.EventReportActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.activity.fragment.DiscountRewardDialog
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.server.BackendServer
import com.norsalix.art.startApp
import com.paint.by.numbers.color.`fun`.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DiscountRewardDialogTest {
    private val server = BackendServer.start(0)

    @Before
    fun start() = newBuyer()

    @After
    fun quiet() {
        server.stop()
        EventReporter.reportToServer = false
    }

    private lateinit var screen: ActivityController<TaskFinishedWithRecommendListActivity>

    /** The finished screen of a painting, after as many finished before it as give the draw [type]; its lucky draw tapped. */
    private fun luckyDraw(type: DiscountType): DiscountRewardDialog {
        startApp { putStringSet("prefTaskFinishIdSet", (1..type.ordinal + 6).map { "done_$it" }.toSet()) }
        val brief = PaintingTaskBrief(id = "flower_09")
        val paint = Robolectric.buildActivity(PaintingTaskActivity::class.java,
            PaintingTaskActivity.createIntent(PaintingApplication.instance!!, brief, "library")).setup().get()
        paint.findViewById<View>(R.id.tv_done).performClick()
        screen = Robolectric.buildActivity(TaskFinishedWithRecommendListActivity::class.java, shadowOf(paint).nextStartedActivity).setup()
        val finished = screen.get()
        finished.findViewById<View>(R.id.tv_lucky_draw).performClick()
        assertEquals(View.GONE, finished.findViewById<View>(R.id.tv_lucky_draw).visibility)
        finished.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        return (finished.supportFragmentManager.findFragmentByTag("lucky_draw") as DiscountRewardDialog).also { assertEquals(type, it.discountType) }
    }

    private fun tickets() = PrefUtils.getPreferences().getInt("prefAdTicketCount", 0)

    /** C36: the finished screen's lucky draw offers a discount, with the store's old and discounted price. */
    @Test
    fun showsTheOfferPrices() {
        val dialog = luckyDraw(DiscountType.REMOVE_ADS)
        assertEquals("USD6.99", dialog.binding.oldPriceTv.text.toString())
        assertEquals("USD4.99", dialog.binding.priceTv.text.toString())
        assertEquals("USD47.99", luckyDraw(DiscountType.YEAR_SUBSCRIPTION_DISCOUNT).binding.priceTv.text.toString())
    }

    /** C37: a drawn hint is claimed once, or twice after a rewarded ad; an ad-skip card becomes an ad ticket; close gives nothing. */
    @Test
    fun claimsOrCloses() {
        luckyDraw(DiscountType.ONE_HINT).binding.claimTv.performClick()
        assertEquals(1, hints())
        luckyDraw(DiscountType.ONE_HINT).binding.buyTv.performClick()
        assertEquals(3, hints())
        luckyDraw(DiscountType.AD_SKIP_CARD).binding.closeIv.performClick()
        assertEquals(0, tickets())
        val card = luckyDraw(DiscountType.AD_SKIP_CARD)
        card.binding.buyTv.performClick()
        assertEquals(1, tickets())
        assertNull(card.dialog?.takeIf { it.isShowing })
    }

    /** A drawn hint that the system rebuilds with its screen (rotated) is still the hint, and its claim still counts. */
    @Test
    fun drawOutlivesRecreation() {
        luckyDraw(DiscountType.ONE_HINT)
        val dialog = screen.recreate().get().supportFragmentManager.findFragmentByTag("lucky_draw") as DiscountRewardDialog
        assertEquals(DiscountType.ONE_HINT, dialog.discountType)
        dialog.binding.claimTv.performClick()
        assertEquals(1, hints())
    }

    /** C38: a drawn hint pack is bought only when paid, and adds its hints; a subscriber is told instead. */
    @Test
    fun purchaseRunsThroughBilling() {
        val dialog = luckyDraw(DiscountType.HINT_50_DISCOUNT)
        dialog.binding.buyTv.performClick()
        assertEquals(false, dialog.billingViewModel.purchaseResult.value)
        paid { dialog.binding.buyTv.performClick() }
        assertEquals(50, hints())
        BillingClient.owned.add("12.99usd_month")
        luckyDraw(DiscountType.MONTH_SUBSCRIPTION_DISCOUNT).binding.buyTv.performClick()
        assertEquals("You are already subscribed.", ShadowToast.getTextOfLatestToast())
    }

    /** Paid discounted ad removal counts as ad removal, paid discounted unlimited hints as unlimited hints (not offered again). */
    @Test
    fun discountedProductsCount() {
        paid { luckyDraw(DiscountType.REMOVE_ADS).binding.buyTv.performClick() }
        assertEquals(true, luckyDraw(DiscountType.REMOVE_ADS).billingViewModel.isRemoveAd.value)
        val hints = luckyDraw(DiscountType.UNLIMITED_HINT_DISCOUNT)
        paid { hints.binding.buyTv.performClick() }
        hints.binding.buyTv.performClick()
        assertEquals("You already have unlimited hints.", ShadowToast.getTextOfLatestToast())
    }

    /** C39, D31: the pay success of a drawn discount is logged only when paid. */
    @Test
    @Suppress("UNCHECKED_CAST")
    fun paySuccessIsLogged() {
        val dialog = luckyDraw(DiscountType.UNLIMITED_HINT_DISCOUNT)
        EventReporter.reportToServer = true
        val events = EventReportActivity.entries.value as MutableList<EventEntry>
        events.clear()
        dialog.binding.buyTv.performClick()
        assertFalse(events.any { it.name == "Finish_LukcydrawReward_PaySuccess" })
        paid { dialog.binding.buyTv.performClick() }
        assertTrue(events.any { it.name == "Finish_LukcydrawReward_PaySuccess" })
    }
}
