package com.norsalix.art.theme

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixvonix.lib.GridSpacingItemDecoration
import com.norsalix.art.activity.ThemeDetailActivity
import com.norsalix.art.library.scrollToEnd
import com.norsalix.art.server.BackendServer
import com.paint.by.numbers.color.`fun`.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeDetailTest {
    private val server = BackendServer.start(0)

    @After
    fun stop() = server.stop()

    /** B14, E10, E09: the banner opens the theme with its header, rewards and pictures in a staggered grid. */
    @Test
    fun bannerOpensTheTheme() {
        val theme = openSpring()
        assertEquals("spring", theme.themeId)
        assertEquals("Spring", theme.text(R.id.tv_title))
        assertEquals("Mar 1 - May 31", theme.text(R.id.tv_duration))
        assertEquals("×2", theme.text(R.id.tv_reward_count_1))
        assertEquals("×?", theme.text(R.id.tv_reward_count_2))
        assertEquals(7, theme.grid.itemCount)
        assertEquals("flower_01", theme.grid.getTaskAt(0)!!.id)
        assertTrue(theme.taskList.layoutManager is StaggeredGridLayoutManager)
        assertTrue(theme.taskList.getItemDecorationAt(0) is GridSpacingItemDecoration)
        ThemeDetailActivity.updateVisibleItems(theme)
        assertNull(theme.grid.previousRange.first)
        theme.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(theme.isFinishing)
    }

    /** B14: without a theme id the screen closes at once. */
    @Test
    fun noThemeIdFinishes() {
        assertTrue(Robolectric.buildActivity(ThemeDetailActivity::class.java).setup().get().isFinishing)
    }

    /** B19: a theme without pictures shows its empty state; pulling loads again and ends there. */
    @Test
    fun emptyThemeAndPullToRefresh() {
        openSpring()
        val intent = ThemeDetailActivity.ThemeDetailIntents.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), "winter")
        val theme = Robolectric.buildActivity(ThemeDetailActivity::class.java, intent).setup().get()
        com.norsalix.art.awaitUntil { theme.emptyView.visibility == View.VISIBLE }
        assertTrue(theme.swipeLayout.isEnabled)
        com.ixvonix.lib.SharedRefreshListener(theme, 23).onRefresh()
        assertTrue(theme.refreshing)
        assertEquals(View.GONE, theme.loadingView.visibility)
        com.norsalix.art.awaitUntil { !theme.refreshing }
        assertEquals(View.VISIBLE, theme.emptyView.visibility)
    }

    /** F23: scrolled to its end, a theme of more than one page holds each picture once. */
    @Test
    fun longThemePicturesOnce() {
        com.norsalix.art.startApp()
        val intent = ThemeDetailActivity.ThemeDetailIntents.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), "garden")
        val theme = Robolectric.buildActivity(ThemeDetailActivity::class.java, intent).setup().get()
        com.norsalix.art.awaitUntil { theme.taskList.childCount > 0 }
        theme.taskList.scrollToEnd()
        val ids = (0 until theme.grid.itemCount).map { theme.grid.getTaskAt(it)!!.id }
        assertEquals(25, ids.distinct().size)
        assertEquals(25, ids.size)
    }

    /** B20: collected pictures carry their mark; back on the screen the list is updated in place. */
    @Test
    fun collectedIdsAndReload() {
        val theme = openSpring(mapOf("prefCollectedTaskIds" to setOf("flower_02")))
        assertEquals(1, theme.grid.getTaskAt(1)!!.isCollect)
        assertEquals(0, theme.grid.getTaskAt(0)!!.isCollect)
        assertTrue(theme.shouldReload)
        theme.loadThemeData()
        com.norsalix.art.awaitUntil { !theme.grid.isSubmitListTriggered }
        assertEquals(7, theme.grid.items.size)
    }
}
