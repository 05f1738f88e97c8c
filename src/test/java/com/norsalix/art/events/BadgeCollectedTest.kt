package com.norsalix.art.events

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.BadgeDetailDialog
import com.norsalix.art.activity.fragment.BadgeQuestCollectedFragment
import com.norsalix.art.awaitUntil
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.server.BackendServer
import com.norsalix.art.startApp
import com.paint.by.numbers.color.`fun`.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BadgeCollectedTest {
    private val server = BackendServer.start(0)
    private var exploredMore = false

    @After
    fun stop() = server.stop()

    /** The collected-badges screen on the main screen, the garden badge earned or not. */
    private fun openCollected(earned: Boolean): Pair<PaintingTaskListActivity, BadgeQuestCollectedFragment> {
        startApp()
        if (earned) BadgeEventInfo(id = "badge_garden").apply { listOf("badge_01", "badge_02", "badge_03").forEach { recordTaskDone(it) } }
        val activity = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()
        val fragment = BadgeQuestCollectedFragment().apply {
            listener = object : BadgeQuestCollectedFragment.Listener {
                override fun onCollected() {
                    exploredMore = true
                }
            }
        }
        activity.supportFragmentManager.beginTransaction().replace(R.id.fl_library, fragment).commitNow()
        awaitUntil { fragment.loadingView.visibility == View.GONE }
        return activity to fragment
    }

    @Test
    fun noBadgeShowsTheEmptyViewWhoseButtonExploresMore() {
        val (_, fragment) = openCollected(earned = false)
        assertEquals(View.VISIBLE, fragment.noDataView.visibility)
        fragment.exploreMoreButton.performClick()
        assertTrue(exploredMore)
    }

    @Test
    fun earnedBadgeIsListedWithItsPicture() {
        val (_, fragment) = openCollected(earned = true)
        awaitUntil { fragment.rvList.childCount == 1 }
        assertEquals(View.VISIBLE, fragment.rvList.getChildAt(0).findViewById<ImageView>(R.id.iv_badge).visibility)
    }

    @Test
    fun badgeOpensItsDetailWhichExploresMore() {
        val (activity, fragment) = openCollected(earned = true)
        awaitUntil { fragment.rvList.childCount == 1 }
        fragment.rvList.getChildAt(0).performClick()
        awaitUntil { activity.supportFragmentManager.findFragmentByTag("badge_quest_detail")?.view != null }
        val detail = activity.supportFragmentManager.findFragmentByTag("badge_quest_detail") as BadgeDetailDialog
        detail.requireView().findViewById<View>(R.id.tv_explore).performClick()
        assertTrue(exploredMore)
    }

    @Test
    fun downloadSavesTheBadge() {
        val (activity, fragment) = openCollected(earned = true)
        awaitUntil { fragment.rvList.childCount == 1 }
        fragment.rvList.getChildAt(0).findViewById<View>(R.id.iv_download).performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.toast_message_download_success), ShadowToast.getTextOfLatestToast())
    }
}
