/*
 * Opens the card event from the Event tab's card list and checks how its pictures are bound,
 * unlocked and opened. A picture is unlocked here in three ways: buying unlock-all through the
 * billing client, spending props in the unlock dialog, or spending a coupon held in the
 * CARD_TEMPLATE_EVENTS preferences. BillingClient.paid decides whether a purchase succeeds and is
 * reset after each test. openCardEvent waits until the event info is loaded and the loading view
 * is hidden.
 */
package com.norsalix.art.events

import android.view.View
import androidx.fragment.app.DialogFragment
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.ixvonix.lib.PrefGroup
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.fragment.UnlockCouponDialog
import com.norsalix.art.awaitUntil
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.server.BackendServer
import com.norsalix.art.view.CardEventTaskView
import com.paint.by.numbers.color.`fun`.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class CardEventTest {
    private val server = BackendServer.start(0)

    @After
    fun stop() {
        server.stop()
        // paid is a flag on BillingClient itself, so leaving it true would let the next test's
        // first purchase succeed.
        BillingClient.paid = false
    }

    private fun openCardEvent(): CardEventActivity {
        val intent = openEventTab().tapEvent(R.id.rv_card_event_list, 0)!!
        // Index 0 of rv_card_event_list is the event these tests expect, whose tiles start at
        // card_02.
        return launch(intent) { it.cardEventInfo != null && it.findViewById<View>(R.id.loading).visibility == View.GONE }
    }

    /**
     * Looks up a tile by its view id; task_1 to task_7 are the tile slots.
     */
    private fun CardEventActivity.tile(id: Int) = findViewById<CardEventTaskView>(id)

    @Test
    fun screenBindsTheEventsPictures() {
        val card = openCardEvent()
        // task_1 holds card_02 and starts locked, while task_7 has no picture and is hidden.
        assertEquals("card_02", card.tile(R.id.task_1).taskBrief!!.id)
        assertTrue(card.tile(R.id.task_1).isLocked)
        assertEquals(View.GONE, card.tile(R.id.task_7).visibility)
        // The free count shows as x2 and the start count as 2, with the start button active.
        assertEquals("x2", card.findViewById<TextView>(R.id.tv_free_count).text.toString())
        assertEquals("2", card.findViewById<TextView>(R.id.tv_start_count).text.toString())
        assertTrue(card.vgStart.isActivated)
    }

    @Test
    fun buyingUnlockAllUnlocksEveryPicture() {
        val card = openCardEvent()
        // The first click, with paid still false, must leave the event locked; only the second
        // click, after paid is set, unlocks it.
        card.findViewById<View>(R.id.ll_floating_button_right).performClick()
        assertFalse(card.cardEventInfo!!.isAllUnlocked)
        BillingClient.paid = true
        card.findViewById<View>(R.id.ll_floating_button_right).performClick()
        awaitUntil { !card.tile(R.id.task_1).isLocked }
        assertTrue(card.cardEventInfo!!.isAllUnlocked)
        // F27: the screen unlocked them from the IAB set the purchase keeps
        assertTrue(runBlocking { CardEventInfo.iabTaskIdSet(card).first() }.contains("card_02"))
        assertEquals(card.getString(R.string.princess_event_unlocked_all), card.findViewById<TextView>(R.id.tv_x).text)
    }

    /** E19: the guide shows on the first opening only, and "Go" closes it. */
    @Test
    fun guideShowsOnceAndGoCloses() {
        val card = openCardEvent()
        (card.supportFragmentManager.findFragmentByTag("card_event_guide") as DialogFragment).requireView().performClick()
        awaitUntil { card.supportFragmentManager.findFragmentByTag("card_event_guide") == null }
        // When the same intent is relaunched, the guide must not be added again after it was
        // closed.
        assertNull(launch<CardEventActivity>(card.intent) { it.cardEventInfo != null }.supportFragmentManager.findFragmentByTag("card_event_guide"))
    }

    /** E15: start offers a locked picture in the unlock dialog, with back blocked. */
    @Test
    fun startOffersALockedPicture() {
        val card = openCardEvent()
        card.vgStart.performClick()
        awaitUntil { card.supportFragmentManager.findFragmentByTag("card_event_unlock") != null }
        // While the unlock dialog is up, the screen reports back as blocked.
        assertTrue(card.backBlocked)
    }

    @Test
    fun lockedPictureUnlocksForPropsAndOpens() {
        val card = openCardEvent()
        card.tile(R.id.task_2).performClick()
        awaitUntil { card.supportFragmentManager.findFragmentByTag("card_event_unlock")?.view != null }
        val dialog = card.supportFragmentManager.findFragmentByTag("card_event_unlock") as UnlockCouponDialog
        // task_2 holds card_03, which the dialog receives as its task_id argument.
        assertEquals("card_03", dialog.requireArguments().getString("task_id"))
        dialog.requireView().findViewById<View>(R.id.tv_unlock).performClick()
        awaitUntil { shadowOf(card).peekNextStartedActivity() != null }
        val painting = shadowOf(card).nextStartedActivity
        assertEquals(PaintingTaskActivity::class.java.name, painting.component!!.className)
        assertEquals("card_event", painting.getStringExtra(PaintingTaskActivity.EXTRA_FROM))
        // Unlocking for props starts the painting screen and leaves an item count of 1.
        assertEquals(1, card.cardEventInfo!!.cardEventSaveInfo.itemCount)
    }

    @Test
    fun unlockedPictureOpensAtOnce() {
        val card = openCardEvent()
        // Unlocking card_04 directly in the event info skips the dialog, so the click on task_3
        // starts the painting with no wait.
        card.cardEventInfo!!.unlock("card_04")
        card.tile(R.id.task_3).performClick()
        assertEquals("card_04", (shadowOf(card).nextStartedActivity.getSerializableExtra(PaintingTaskActivity.EXTRA_TASK) as com.norsalix.art.model.PaintingTaskBrief).id)
    }

    @Test
    fun couponTipShowsWhileACouponIsHeld() {
        val card = openCardEvent()
        val coupons = PrefGroup.CARD_TEMPLATE_EVENTS.preferences(card)
        // commit writes immediately, and the tip follows the stored value: shown while it is 1,
        // hidden again at 0.
        coupons.edit().putInt("prefCardEventUnlockCoupon", 1).commit()
        awaitUntil { card.findViewById<View>(R.id.iv_coupons_tips).visibility == View.VISIBLE }
        coupons.edit().putInt("prefCardEventUnlockCoupon", 0).commit()
        awaitUntil { card.findViewById<View>(R.id.iv_coupons_tips).visibility == View.GONE }
    }

    @Test
    fun aCouponUnlocksThePictureInsteadOfProps() {
        val card = openCardEvent()
        PrefGroup.CARD_TEMPLATE_EVENTS.preferences(card).edit().putInt("prefCardEventUnlockCoupon", 1).commit()
        card.tile(R.id.task_2).performClick()
        awaitUntil { card.supportFragmentManager.findFragmentByTag("card_event_unlock")?.view != null }
        val unlock = card.supportFragmentManager.findFragmentByTag("card_event_unlock")!!
        unlock.requireView().findViewById<View>(R.id.tv_unlock).performClick()
        // With a coupon held, the unlock button opens a second dialog in the unlock dialog's child
        // fragment manager instead of spending props.
        awaitUntil { unlock.childFragmentManager.findFragmentByTag("card_event_use_coupon")?.view != null }
        unlock.childFragmentManager.findFragmentByTag("card_event_use_coupon")!!.requireView().findViewById<View>(R.id.tv_use_button).performClick()
        awaitUntil { card.cardEventInfo!!.cardEventSaveInfo.unlockedTaskIdList.contains("card_03") }
        // The coupon count drops from 1 to 0 and the item count stays at 2, against the 1 left by
        // the props path above.
        assertEquals(0, PrefGroup.CARD_TEMPLATE_EVENTS.preferences(card).getInt("prefCardEventUnlockCoupon", -1))
        assertEquals(2, card.cardEventInfo!!.cardEventSaveInfo.itemCount)
    }
}
