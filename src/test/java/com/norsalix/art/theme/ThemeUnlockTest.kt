/*
 * Tests for unlocking pictures of the "spring" theme: ad, ad ticket, diamonds, VIP, finished
 * pictures and ads switched off. The tests open the theme through openSpring, which clears prefs
 * and owned products. They then tap a cell or call the screen's click listener, and check the
 * dialog under its tag, the prefs written and the intent of the next screen. Timed steps move
 * forward by running the main looper's clock with runClock. stop restores the ad switch after
 * every test.
 */
package com.norsalix.art.theme

import android.view.View
import android.widget.TextView
import com.ixvonix.lib.AdSettings
import com.ixvonix.lib.PaintingRepository
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.activity.HalloweenPromotionActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.fragment.DiamondConfirmDialog
import com.norsalix.art.activity.fragment.PurchaseDialog
import com.norsalix.art.activity.fragment.RewardLoadingDialog
import com.norsalix.art.activity.fragment.TaskDetailDialog
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.server.BackendServer
import com.paint.by.numbers.color.`fun`.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ThemeUnlockTest {
    /**
     * JUnit builds the class anew for each test, so each test gets its own server, which stop
     * shuts down.
     */
    private val server = BackendServer.start(0)

    @After
    fun stop() {
        server.stop()
        // adsEnabled is static and finishedPictureAndAdsOff turns it off; without this reset,
        // later tests would open pictures with no ad dialog.
        AdSettings.adsEnabled = true
    }

    /** B15, B16, D21, D22: a tap asks for an ad; once it is ready, watching it opens the picture. */
    @Test
    fun watchAnAdToUnlock() {
        val theme = openSpring()
        assertTrue(RewardLoadingDialog.isUnlockImageDialogEnabled(theme))
        theme.taskList.cell(0).performClick()
        val dialog = theme.shown<RewardLoadingDialog>("watch_ad_to_unlock")
        // Moves the looper clock 600 ms on, after which the dialog is expected to show its ready
        // icon and title.
        runClock(600)
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.iv_loading_done).visibility)
        assertEquals("The ad is ready!", dialog.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.requireView().findViewById<View>(R.id.cl_watch_ad).performClick()
        val intent = theme.next()
        assertEquals(PaintingTaskActivity::class.java.name, intent.component!!.className)
        assertEquals("spring", intent.getStringExtra(PaintingTaskActivity.EXTRA_THEME_ID))
        // openSpring cleared prefs, so one watched ad leaves this count at exactly 1.
        assertEquals(1, PrefUtils.getPreferences().getInt("prefAdWatchedCount_ad_special_card", 0))
        theme.supportFragmentManager.executePendingTransactions()
        assertFalse(dialog.isAdded)
    }

    /** D21: when no ad comes within the countdown, the dialog says so and closes. */
    @Test
    fun noAdWithinTheCountdown() {
        val theme = openSpring()
        // The dialog is built and shown by hand so that NoAd can be its listener and no ad ever
        // becomes ready.
        val dialog = RewardLoadingDialog.newInstance("unlock_pics")
        dialog.listener = NoAd()
        dialog.show(theme.supportFragmentManager, "watch_ad_to_unlock")
        theme.supportFragmentManager.executePendingTransactions()
        // 10 500 ms passes the countdown with no ad ready, so the dialog shows the failure toast
        // and closes.
        runClock(10_500)
        assertEquals("The ad could not load. Please try again.", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isAdded)
    }

    /** F14: an ad ticket unlocks the picture without the ad, and is spent. */
    @Test
    fun adTicketUnlocks() {
        // An Int value is written with putInt by openSpring, giving the buyer one ticket.
        val theme = openSpring(mapOf("prefAdTicketCount" to 1))
        theme.taskList.cell(0).performClick()
        val dialog = theme.shown<RewardLoadingDialog>("watch_ad_to_unlock")
        val ticket = dialog.requireView().findViewById<View>(R.id.cl_use_ad_ticket)
        assertEquals(View.VISIBLE, ticket.visibility)
        assertEquals("×1", dialog.requireView().findViewById<TextView>(R.id.tv_floating_ad_ticket_count).text.toString())
        ticket.performClick()
        // The default of -1 tells a missing key apart from a spent ticket, which is stored as 0.
        assertEquals(0, PrefUtils.getPreferences().getInt("prefAdTicketCount", -1))
        assertEquals(PaintingTaskActivity::class.java.name, theme.next().component!!.className)
        theme.supportFragmentManager.executePendingTransactions()
        assertFalse(dialog.isAdded)
    }

    /** B15: a finished picture shows its details; with ads off a picture opens at once. */
    @Test
    fun finishedPictureAndAdsOff() {
        // The state is saved before the theme opens so the list loads flower_03 as done; it is set
        // back to None once the tap has been made.
        PaintingRepository.saveState("flower_03", ExecuteStatus.Done)
        val theme = openSpring()
        theme.taskList.cell(2).performClick()
        PaintingRepository.saveState("flower_03", ExecuteStatus.None)
        assertTrue(theme.shown<Any>("task_detail_dialog") is TaskDetailDialog)
        AdSettings.adsEnabled = false
        // Cell 1 holds flower_02; with ads off the tap starts the picture screen directly.
        theme.taskList.cell(1).performClick()
        assertEquals("flower_02", (theme.next().getSerializableExtra(PaintingTaskActivity.EXTRA_TASK) as PaintingTaskBrief).id)
    }

    /** B15: a diamond picture asks to spend diamonds, or offers the store when there are too few. */
    @Test
    fun diamondPictures() {
        val theme = openSpring()
        val bonus = PaintingTaskBrief(id = "bonus_01", diamondPrice = 10)
        // The diamond count starts from cleared prefs, below the price of 10, so the tap gives the
        // toast and the store dialog.
        theme.taskClickListener.onItemClick(0, bonus)
        assertEquals("Not enough diamonds", ShadowToast.getTextOfLatestToast())
        assertTrue(theme.shown<Any>("promotion_store_dialog") is PurchaseDialog)
        theme.diamondViewModel!!.diamondCount.value = 25
        theme.taskClickListener.onItemClick(0, bonus)
        theme.shown<DiamondConfirmDialog>("diamond_confirm").requireView().findViewById<View>(R.id.tv_confirm).performClick()
        // The count was set to 25 and the price is 10, so confirming leaves 25 − 10 = 15.
        assertEquals(15, PrefUtils.getPreferences().getInt("prefDiamondCount", 0))
        assertEquals("bonus_01", theme.unlockedTasks.single().taskId)
        // After the confirm, no fragment carries this tag, so shown returns null.
        assertNull(theme.shown<Any?>("diamond_confirm"))
        assertEquals(PaintingTaskActivity::class.java.name, theme.next().component!!.className)
    }

    /** B22: a VIP picture sends a non-VIP user to the promotion; once it answers OK, the picture opens. */
    @Test
    fun vipPictureOpensOnceSubscribed() {
        // a new process has loaded no events, so no event store is open
        com.norsalix.art.activity.BaseStoreActivity.isEventActive = false
        val theme = openSpring()
        theme.taskClickListener.onItemClick(0, PaintingTaskBrief(id = "flower_03", subScript = 6))
        val promotion = org.robolectric.Shadows.shadowOf(theme).nextStartedActivityForResult
        // The promotion is started for a result with request code 104, which receiveResult answers
        // below.
        assertEquals(104, promotion.requestCode)
        assertEquals(HalloweenPromotionActivity::class.java.name, promotion.intent.component!!.className)
        // Answering RESULT_OK clears the pending brief and opens the picture that was waiting.
        org.robolectric.Shadows.shadowOf(theme).receiveResult(promotion.intent, android.app.Activity.RESULT_OK, null)
        assertNull(theme.pendingBrief)
        assertEquals("flower_03", (theme.next().getSerializableExtra(PaintingTaskActivity.EXTRA_TASK) as PaintingTaskBrief).id)
    }

    /**
     * This listener reports that no ad can be shown or is ready, and ignores every callback.
     */
    private class NoAd : RewardLoadingDialog.Listener {
        override fun canShowAd(forDiamond: Boolean) = false
        override fun onAdLoadingChanged(show: Boolean) {}
        override fun onAdReady(ready: Boolean) {}
        override fun onCancel() {}
        override fun onRewardEarned() {}
        override fun isAdReady() = false
        override fun onWatchAdClick() {}
        override fun onRemoveAd() {}
    }
}
