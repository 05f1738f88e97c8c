/*
 * Drives the app from the main screen's My Works tab, through its achievement badges row, to the
 * achievement screen and its collected-badges fragment. It then checks that fragment with no badge
 * earned and with one. Each test starts its own backend server and stops it afterwards.
 * openCollected does the whole navigation and waits for loading to finish, so every test begins
 * from a settled list.
 */
package com.norsalix.art.events

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.activity.AchievementActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.BadgeDetailDialog
import com.norsalix.art.activity.fragment.BadgeQuestCollectedFragment
import com.norsalix.art.activity.fragment.MyWorksFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BadgeCollectedTest {
    /**
     * Port 0 lets the system pick a free port, and JUnit makes a new instance for each test, so
     * each test gets its own server.
     */
    private val server = BackendServer.start(0)

    @After
    fun stop() = server.stop()

    /** The collected badges beside the achievements that My Works' honours open, the garden badge earned or not. */
    private fun openCollected(earned: Boolean): Pair<AchievementActivity, BadgeQuestCollectedFragment> {
        startApp()
        // Recording the three badge tasks as done on badge_garden earns it. This happens before
        // the main screen is built, so the fragment loads with the badge already present.
        if (earned) BadgeEventInfo(id = "badge_garden").apply { listOf("badge_01", "badge_02", "badge_03").forEach { recordTaskDone(it) } }
        val main = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tv_tab_my_works).performClick()
        // The tab switch replaces the fragment in fl_library asynchronously, so the test waits for
        // MyWorksFragment before clicking its badge row.
        awaitUntil { main.supportFragmentManager.findFragmentById(R.id.fl_library) is MyWorksFragment }
        (main.supportFragmentManager.findFragmentById(R.id.fl_library) as MyWorksFragment).clAchievementBadgeList!!.performClick()
        // The click only records the started intent. launch turns that intent into the achievement
        // screen, given a check on the collected-badges fragment's view.
        val activity = launch<AchievementActivity>(shadowOf(main).nextStartedActivity) {
            (it.supportFragmentManager.findFragmentById(R.id.fl_collected_badges) as? BadgeQuestCollectedFragment)?.view != null
        }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_collected_badges) as BadgeQuestCollectedFragment
        // Checks on the empty view or the list only mean something once the loading view is gone.
        awaitUntil { fragment.loadingView.visibility == View.GONE }
        return activity to fragment
    }

    @Test
    fun noBadgeShowsTheEmptyViewWhoseButtonExploresMore() {
        val (activity, fragment) = openCollected(earned = false)
        assertEquals(View.VISIBLE, fragment.noDataView.visibility)
        fragment.exploreMoreButton.performClick()
        // The explore button ends the achievement screen rather than opening another screen on top
        // of it.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun earnedBadgeIsListedWithItsPicture() {
        val (_, fragment) = openCollected(earned = true)
        // One earned badge gives exactly one row, and the wait covers the adapter binding it after
        // loading.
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
        // The detail dialog's explore button also finishes the whole activity, not just the
        // dialog.
        detail.requireView().findViewById<View>(R.id.tv_explore).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun downloadSavesTheBadge() {
        val (activity, fragment) = openCollected(earned = true)
        awaitUntil { fragment.rvList.childCount == 1 }
        fragment.rvList.getChildAt(0).findViewById<View>(R.id.iv_download).performClick()
        // Saving completes after the click returns, so the test polls until a toast exists before
        // comparing its text.
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.toast_message_download_success), ShadowToast.getTextOfLatestToast())
    }
}
