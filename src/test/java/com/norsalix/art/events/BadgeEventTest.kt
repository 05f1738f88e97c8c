/*
 * Opens the badge event screen from the Event tab and checks its task tiles, guide, badge reward,
 * share and download, plus the developer shortcuts to it. Picture progress is kept through
 * PaintingRepository, so tests set badge_01 to badge_03 before opening, and @After puts them back
 * to None. That same persisted state is what lets a reopened screen show what an earlier one
 * earned. openBadgeEvent waits until the event info is loaded and the loading view is gone.
 */
package com.norsalix.art.events

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.ixvonix.lib.PaintingRepository
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.awaitUntil
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.server.BackendServer
import com.norsalix.art.startApp
import com.norsalix.art.view.BadgeEventTaskView
import com.paint.by.numbers.color.`fun`.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BadgeEventTest {
    private val server = BackendServer.start(0)
    /**
     * These are the badge event's three pictures in tile order; task_1 shows badge_01.
     */
    private val badgeTasks = listOf("badge_01", "badge_02", "badge_03")

    @After
    fun stop() {
        server.stop()
        // Resetting every badge task to None keeps a Done state from leaking into a later test
        // that opens with finished set to false.
        badgeTasks.forEach { PaintingRepository.saveState(it, ExecuteStatus.None) }
    }

    /** The badge event from the Event tab, its pictures finished or not. */
    private fun openBadgeEvent(finished: Boolean, intent: Intent = openEventTab().tapEvent(R.id.rv_theme_event_list, 0)!!): BadgeEventActivity {
        if (finished) badgeTasks.forEach { PaintingRepository.saveState(it, ExecuteStatus.Done) }
        return launch(intent) { it.eventInfo != null && it.loadingView?.visibility == View.GONE }
    }

    /** A20: painting the last picture earns the badge on return and on reopening. */
    @Test
    fun screenBindsTilesAndSharesOnceAllArePainted() {
        // With two of the three pictures done, share stays disabled, which the test checks before
        // finishing the third.
        badgeTasks.take(2).forEach { PaintingRepository.saveState(it, ExecuteStatus.Done) }
        val screen = Robolectric.buildActivity(BadgeEventActivity::class.java, openEventTab().tapEvent(R.id.rv_theme_event_list, 0)).setup()
        val badge = screen.get()
        awaitUntil { badge.eventInfo != null && badge.loadingView?.visibility == View.GONE }
        assertEquals("badge_01", badge.findViewById<BadgeEventTaskView>(R.id.badge_event_task_1).task!!.id)
        assertFalse(badge.shareView.isEnabled)
        badge.findViewById<View>(R.id.badge_event_task_3).performClick()
        awaitUntil { shadowOf(badge).peekNextStartedActivity() != null }
        // Pressing done in the launched painting screen marks the third picture, and the badge
        // screen picks this up only once it is paused and resumed.
        launch<PaintingTaskActivity>(shadowOf(badge).nextStartedActivity).findViewById<View>(R.id.tv_done).performClick()
        screen.pause().resume()
        assertTrue(badge.shareView.isEnabled)
        // Reopened with finished=false, share is still enabled, because the painting state
        // persisted and the helper did not set it.
        assertTrue(openBadgeEvent(finished = false, badge.intent).shareView.isEnabled)
    }

    /** E17: the guide shows on the first opening only, and "Go" closes it. */
    @Test
    fun guideShowsOnceAndGoCloses() {
        val badge = openBadgeEvent(finished = false)
        // The guide is a dialog fragment added under a tag, and tapping its root view acts as Go.
        val guide = badge.supportFragmentManager.findFragmentByTag("badge_event_guide") as DialogFragment
        guide.requireView().performClick()
        awaitUntil { badge.supportFragmentManager.findFragmentByTag("badge_event_guide") == null }
        // The second opening reuses the first intent and must not add the guide again.
        assertNull(openBadgeEvent(finished = false, badge.intent).supportFragmentManager.findFragmentByTag("badge_event_guide"))
    }

    /** E29: the earned badge's page gives its hint reward once. */
    @Test
    fun earnedBadgeGivesItsHintRewardOnce() {
        val badge = openBadgeEvent(finished = true)
        badge.badgeView.performClick()
        // Idling the main looper runs the posted fragment transaction that adds the badge_detail
        // dialog.
        shadowOf(Looper.getMainLooper()).idle()
        badge.supportFragmentManager.findFragmentByTag("badge_detail")!!.requireView().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The reward is counted in the shared preferences, and the test expects 3 hints after the
        // first claim.
        assertEquals(3, PrefUtils.getPreferences().getInt("prefRewardHintCount", 0))
        badge.badgeView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A second tap after the reward adds no detail dialog, which is how "once" is checked.
        assertNull(badge.supportFragmentManager.findFragmentByTag("badge_detail"))
    }

    @Test
    fun tileOpensItsPictureFetchedAfresh() {
        val badge = openBadgeEvent(finished = false)
        badge.findViewById<View>(R.id.badge_event_task_2).performClick()
        awaitUntil { shadowOf(badge).peekNextStartedActivity() != null }
        val intent = shadowOf(badge).nextStartedActivity
        assertEquals(PaintingTaskActivity::class.java.name, intent.component!!.className)
        // EXTRA_FROM tells the painting screen that it was opened from the badge event.
        assertEquals("badge_event", intent.getStringExtra(PaintingTaskActivity.EXTRA_FROM))
    }

    @Test
    fun shareOffersThePoster() {
        val badge = openBadgeEvent(finished = true)
        assertTrue(badge.shareView.isEnabled)
        badge.shareView.performClick()
        awaitUntil { shadowOf(badge).peekNextStartedActivity() != null }
        // Sharing goes through the system chooser rather than straight to a single app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(badge).nextStartedActivity.action)
    }

    @Test
    fun downloadSavesTheRenderedPoster() {
        val badge = openBadgeEvent(finished = true)
        badge.downloadView.performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(badge.getString(R.string.toast_message_download_success), ShadowToast.getTextOfLatestToast())
    }

    /** A40: the developer rows open the badge event of the typed key, and its poster. */
    @Test
    fun developerRowsOpenTheBadgeEventAndItsPoster() {
        startApp()
        val tools = Robolectric.buildActivity(DeveloperActivity::class.java).setup().get()
        tools.etBadgeEventKey.setText("badge_garden")
        tools.findViewById<View>(R.id.tv_test_badge_event).performClick()
        // The first row opens the event for the typed key badge_garden, and the screen must not
        // finish itself once its info has loaded.
        assertFalse(launch<BadgeEventActivity>(shadowOf(tools).nextStartedActivity) { it.eventInfo != null }.isFinishing)
        tools.findViewById<View>(R.id.tv_test_badge_event_poster).performClick()
        awaitUntil { shadowOf(tools).peekNextStartedActivity() != null }
        val poster = launch<BadgeEventActivity>(shadowOf(tools).nextStartedActivity)
        // The poster row launches the same activity with a poster extra naming a banner.png file,
        // which is then shown in iv_poster.
        assertTrue(poster.intent.getStringExtra("poster")!!.endsWith("banner.png"))
        assertEquals(View.VISIBLE, poster.findViewById<View>(R.id.iv_poster).visibility)
    }

    @Test
    fun closeFinishes() {
        val badge = openBadgeEvent(finished = false)
        badge.closeView.performClick()
        assertTrue(badge.isFinishing)
    }
}
