package com.norsalix.art.discover

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.DailyPageFragment
import com.norsalix.art.activity.fragment.DiscoverFragment
import com.norsalix.art.activity.fragment.FlopResultCallback
import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment
import com.norsalix.art.awaitUntil
import com.norsalix.art.model.PaintingTaskBrief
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LuckyFlopTest {
    private val server = BackendServer.start(0)

    @After
    fun stop() = server.stop()

    private fun runClock(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Taps the card at [index] of the Discover grid and returns the flop dialog's view. */
    private fun flip(fragment: DiscoverFragment, index: Int): View {
        fragment.binding.rvLuckyFlop.getChildAt(index).performClick()
        awaitUntil { fragment.childFragmentManager.findFragmentByTag("LuckyFlopDialogFragment")?.view != null }
        return fragment.childFragmentManager.findFragmentByTag("LuckyFlopDialogFragment")!!.requireView()
    }

    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** D07: a rare card opens the flop dialog with the rare cheer and a percentage tip. */
    @Test
    fun rareCardOpensTheFlopDialog() {
        val (activity, fragment) = openDiscover()
        val dialog = flip(fragment, 1)
        assertEquals(activity.getString(R.string.lucky_flop_dialog_rare_text), dialog.findViewById<TextView>(R.id.tv_cheer).text.toString())
        assertTrue(dialog.findViewById<TextView>(R.id.tv_rare_tip).text.toString().matches(Regex("Only \\d+[.,]\\d% of players found this one")))
    }

    /** C16: after a second the card turns; half-way the back gives way to the picture. */
    @Test
    fun cardTurnsToShowThePicture() {
        val dialog = flip(openDiscover().second, 0)
        runClock(1600)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.iv_cover).visibility)
        assertTrue(dialog.shown(R.id.iv_cover_load_finish) && dialog.shown(R.id.iv_shadow_border))
    }

    /** C17: the turned rare card shows its tag and close button, takes a flip and stays face up on the grid. */
    @Test
    fun turnedRareCardTakesAFlip() {
        val (_, fragment) = openDiscover()
        val dialog = flip(fragment, 1)
        runClock(2500)
        assertTrue(dialog.shown(R.id.iv_close) && dialog.shown(R.id.tv_rare_tip) && dialog.shown(R.id.iv_rare_tag))
        assertEquals("2", fragment.binding.tvCount.text.toString())
        assertTrue(fragment.getLuckyFlopAdapter().items[1].flipped)
    }

    /** C17: a reward card (a diamond picture) shows the bonus and is recorded as a reward. */
    @Test
    fun turnedRewardCardIsRecorded() {
        val dialog = flip(openDiscover().second, 2)
        runClock(2500)
        assertTrue(dialog.shown(R.id.iv_bonus))
        assertEquals(setOf("flop_03"), PrefUtils.getStringSet("prefRewardTaskIds"))
    }

    /** C18: tapping the turned picture opens it (after the rewarded ad) and the dialog closes. */
    @Test
    fun tappingTheTurnedPictureOpensIt() {
        val (activity, fragment) = openDiscover()
        flip(fragment, 0).also { runClock(2500) }.findViewById<View>(R.id.iv_cover_load_finish).performClick()
        assertEquals(PaintingTaskActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        runClock(300)
        assertTrue(fragment.childFragmentManager.findFragmentByTag("LuckyFlopDialogFragment") == null)
    }

    /** E24: collect (ClickHandler kind 9) opens the picture through the Discover tab and closes the dialog. */
    @Test
    fun collectOpensThePicture() {
        val (activity, fragment) = openDiscover()
        flip(fragment, 0).also { runClock(2500) }.findViewById<View>(R.id.tv_collect).performClick()
        assertEquals("luckyFlop", shadowOf(activity).nextStartedActivity.getStringExtra(PaintingTaskActivity.EXTRA_FROM))
        runClock(300)
        assertTrue(fragment.childFragmentManager.findFragmentByTag("LuckyFlopDialogFragment") == null)
    }

    /** D30: a flop result on the daily page opens the picture. */
    @Test
    fun dailyPageFlopResultOpensThePicture() {
        startApp()
        val activity = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()
        val page = DailyPageFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.fl_library, page).commitNow()
        FlopResultCallback(page, PaintingTaskBrief(id = "daily_01")).onResult()
        assertEquals("daily", shadowOf(activity).nextStartedActivity.getStringExtra(PaintingTaskActivity.EXTRA_FROM))
    }
}
