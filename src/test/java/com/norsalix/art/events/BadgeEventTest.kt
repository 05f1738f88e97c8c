package com.norsalix.art.events

import android.content.Intent
import android.view.View
import com.ixvonix.lib.PaintingRepository
import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.awaitUntil
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.server.BackendServer
import com.norsalix.art.view.BadgeEventTaskView
import com.paint.by.numbers.color.`fun`.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BadgeEventTest {
    private val server = BackendServer.start(0)
    private val badgeTasks = listOf("badge_01", "badge_02", "badge_03")

    @After
    fun stop() {
        server.stop()
        badgeTasks.forEach { PaintingRepository.saveState(it, ExecuteStatus.None) }
    }

    /** The badge event from the Event tab, its pictures finished or not. */
    private fun openBadgeEvent(finished: Boolean, intent: Intent = openEventTab().tapEvent(R.id.rv_theme_event_list, 0)!!): BadgeEventActivity {
        if (finished) badgeTasks.forEach { PaintingRepository.saveState(it, ExecuteStatus.Done) }
        BadgeEventInfo.events.clear()
        return launch(intent) { it.eventInfo != null && it.loadingView?.visibility == View.GONE }
    }

    @Test
    fun screenBindsTilesAndKeepsShareOffUntilAllFinished() {
        val badge = openBadgeEvent(finished = false)
        assertEquals("badge_01", badge.findViewById<BadgeEventTaskView>(R.id.badge_event_task_1).task!!.id)
        assertFalse(badge.shareView.isEnabled)
        // the first load records the finished pictures, the next shows the badge earned
        val done = openBadgeEvent(finished = true, badge.intent)
        assertEquals(setOf("badge_01", "badge_02", "badge_03"), done.eventInfo!!.badgeEventSaveInfo.finishedTaskIdSet)
        assertTrue(openBadgeEvent(finished = true, badge.intent).shareView.isEnabled)
    }

    @Test
    fun tileOpensItsPictureFetchedAfresh() {
        val badge = openBadgeEvent(finished = false)
        badge.findViewById<View>(R.id.badge_event_task_2).performClick()
        awaitUntil { shadowOf(badge).peekNextStartedActivity() != null }
        val intent = shadowOf(badge).nextStartedActivity
        assertEquals(PaintingTaskActivity::class.java.name, intent.component!!.className)
        assertEquals("badge_event", intent.getStringExtra(PaintingTaskActivity.EXTRA_FROM))
    }

    @Test
    fun shareOffersThePoster() {
        val badge = openBadgeEvent(finished = true)
        badge.shareView.performClick()
        awaitUntil { shadowOf(badge).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(badge).nextStartedActivity.action)
    }

    @Test
    fun downloadSavesTheRenderedPoster() {
        val badge = openBadgeEvent(finished = true)
        badge.downloadView.performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(badge.getString(R.string.toast_message_download_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun closeFinishes() {
        val badge = openBadgeEvent(finished = false)
        badge.closeView.performClick()
        assertTrue(badge.isFinishing)
    }
}
