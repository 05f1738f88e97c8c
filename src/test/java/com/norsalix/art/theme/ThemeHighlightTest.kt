package com.norsalix.art.theme

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.ThemeStateObserver
import com.norsalix.art.activity.ThemeRewardActivity
import com.norsalix.art.activity.fragment.HighlightImageFragment
import com.norsalix.art.activity.fragment.RewardLoadingDialog
import com.norsalix.art.awaitUntil
import com.norsalix.art.model.PaintingTaskBrief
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
class ThemeHighlightTest {
    private val server = BackendServer.start(0)

    @After
    fun stop() = server.stop()

    /** B17, D05: a long press shows the picture's bubble with recommended pictures; "Color it" taps it. */
    @Test
    fun longPressHighlights() {
        val theme = openSpring()
        theme.taskList.cell(0).performLongClick()
        val highlight = theme.supportFragmentManager.let { it.executePendingTransactions(); it.fragments.filterIsInstance<HighlightImageFragment>().single() }
        assertEquals("flower_01", highlight.task!!.id)
        val recommend = highlight.requireView().findViewById<RecyclerView>(R.id.rv_finish_with_recommend_list)
        awaitUntil { (recommend.adapter?.itemCount ?: 0) > 0 }
        highlight.requireView().findViewById<View>(R.id.tv_get).performClick()
        assertTrue(theme.shown<Any>("watch_ad_to_unlock") is RewardLoadingDialog)
        assertTrue(theme.supportFragmentManager.fragments.none { it is HighlightImageFragment })
    }

    /** D06, B17: the highlight covers the list with the cell on top; clearing it takes both away. */
    @Test
    fun overlay() {
        val theme = openSpring()
        val cell = theme.taskList.cell(0)
        val bubble = FrameLayout(theme).apply { layoutParams = ViewGroup.LayoutParams(1, 1) }
        theme.taskClickListener.onHighlightChanged(true, cell, bubble)
        assertEquals(View.VISIBLE, theme.notHighlightArea!!.visibility)
        assertEquals(cell.width, bubble.layoutParams.width)
        assertEquals(bubble, theme.longClickContainer.getChildAt(0))
        theme.taskClickListener.onHighlightChanged(false, null, null)
        assertEquals(View.GONE, theme.notHighlightArea!!.visibility)
        assertEquals(0, theme.longClickContainer.childCount)
    }

    /** B18: collecting plays the animation by the finger for half a second and keeps the picture. */
    @Test
    fun collectAnimation() {
        val theme = openSpring()
        theme.taskClickListener.onReplaceCanceled(100f, 200f)
        assertEquals(View.VISIBLE, theme.collectAnimation.visibility)
        runClock(500)
        assertEquals(View.GONE, theme.collectAnimation.visibility)
        theme.taskClickListener.onReplaceCollected(PaintingTaskBrief(id = "flower_09"), true)
        assertEquals(listOf("flower_09"), com.ixvonix.lib.PaintingRepository.runningTasks().map { it.id }.filter { it == "flower_09" })
    }

    /** B21: enabled rewards hand over to the reward screen once per theme. */
    @Test
    fun rewardHandOff() {
        val theme = openSpring()
        ThemeStateObserver(theme, 0).onChanged(true)
        assertEquals("×1", theme.text(R.id.tv_reward_count_2))
        val intent = theme.next()
        assertEquals("spring", intent.getStringExtra("extra_theme_id"))
        Robolectric.buildActivity(ThemeRewardActivity::class.java, intent).setup()
        awaitUntil { PrefsUtils.getStringSet(theme, "prefThemeRewardIdSet").contains("spring") }
        ThemeStateObserver(theme, 0).onChanged(true)
        assertNull(theme.next())
    }
}
