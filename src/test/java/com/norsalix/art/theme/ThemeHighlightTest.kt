package com.norsalix.art.theme

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.ThemeStateObserver
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.ThemeDetailActivity
import com.norsalix.art.activity.ThemeRewardActivity
import com.norsalix.art.activity.fragment.HighlightImageFragment
import com.norsalix.art.awaitUntil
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThemeHighlightTest {
    private val server = BackendServer.start(0)

    @After
    fun stop() = server.stop()

    /** B17, D05, D06, B15: a long press dims the list under a copy of the cell and shows the picture's bubble with recommended pictures; "Color it" explores the picture. */
    @Test
    fun longPressHighlights() {
        val theme = openSpring()
        theme.taskList.cell(0).performLongClick()
        assertEquals(View.VISIBLE, theme.notHighlightArea!!.visibility)
        assertEquals(theme.taskList.cell(0).width, theme.longClickContainer.getChildAt(0).layoutParams.width)
        val highlight = theme.highlight()
        assertEquals("flower_01", highlight.task!!.id)
        val recommend = highlight.requireView().findViewById<RecyclerView>(R.id.rv_finish_with_recommend_list)
        awaitUntil { (recommend.adapter?.itemCount ?: 0) > 0 }
        highlight.requireView().findViewById<View>(R.id.tv_get).performClick()
        val preview = shadowOf(theme.application).nextStartedActivity
        assertEquals("flower_01", (preview.getSerializableExtra(PaintingTaskActivity.EXTRA_TASK) as PaintingTaskBrief).id)
        assertEquals("preview", preview.getStringExtra(PaintingTaskActivity.EXTRA_FROM))
        // the picture stays behind the watch-ad dialog: its preview shows it, but it is not painted there
        val shown = Robolectric.buildActivity(PaintingTaskActivity::class.java, preview).setup().get()
        assertEquals(View.GONE, shown.findViewById<View>(R.id.tv_done).visibility)
        assertFalse(shown.findViewById<View>(R.id.iv_picture).hasOnClickListeners())
        theme.supportFragmentManager.executePendingTransactions()
        assertTrue(theme.supportFragmentManager.fragments.none { it is HighlightImageFragment })
        assertEquals(View.GONE, theme.notHighlightArea!!.visibility)
        assertEquals(0, theme.longClickContainer.childCount)
    }

    /** D05: an app row of the bubble's recommend list opens its app, as the library's does. */
    @Test
    fun recommendAppRowOpensItsApp() {
        val theme = openSpring()
        theme.taskList.cell(0).performLongClick()
        val recommend = theme.highlight().requireView().findViewById<RecyclerView>(R.id.rv_finish_with_recommend_list)
        awaitUntil { (recommend.adapter?.itemCount ?: 0) > 0 }
        val adapter = recommend.adapter as PaintingTaskListAdapter
        val position = (0 until adapter.itemCount).first { adapter.getTaskAt(it)?.id == "app_other" }
        recommend.scrollToPosition(position)
        awaitUntil { recommend.findViewHolderForAdapterPosition(position) != null }
        recommend.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val next = shadowOf(theme.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.other", next.dataString)
    }

    /** B18: collecting in the bubble plays the (placeholder) animation by the finger for half a second and keeps the picture. */
    @Test
    fun collectAnimation() {
        val theme = openSpring(mapOf("prefCollectedTaskIds" to setOf("flower_01")))
        awaitUntil { theme.collectAnimation.composition != null }
        theme.taskList.cell(0).performLongClick()
        val collect = theme.highlight().requireView().findViewById<View>(R.id.iv_collect)
        repeat(2) { collect.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100f, 200f, 0)) }
        assertEquals(View.VISIBLE, theme.collectAnimation.visibility)
        // the host leaves the window GONE, so the view never hears that it shows, as on a device
        theme.collectAnimation.onVisibilityAggregated(theme.collectAnimation.isShown)
        assertTrue(theme.collectAnimation.isAnimating)
        runClock(500)
        assertEquals(View.GONE, theme.collectAnimation.visibility)
        assertTrue(com.ixvonix.lib.PaintingRepository.runningTasks().any { it.id == "flower_01" })
    }

    private fun ThemeDetailActivity.highlight() =
        supportFragmentManager.let { it.executePendingTransactions(); it.fragments.filterIsInstance<HighlightImageFragment>().single() }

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
