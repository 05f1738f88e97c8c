/*
 * Opens the constellations dialog from the Event tab's second event and checks its gacha draw,
 * star rewards, picture unlocking and banner actions. The dialog reads and writes
 * ConstellationInfo.constellationInfo, a single shared object. It shows pictures star_01 to
 * star_12, whose painting states @After puts back to None. draw adds stars, taps the star view and
 * advances the main looper's clock, so the spin has finished before the reveal is checked.
 */
package com.norsalix.art.events

import android.content.Intent
import android.os.Looper
import android.view.View
import com.ixvonix.lib.ConstellationType
import com.ixvonix.lib.PaintingRepository
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.ConstellationsFragment
import com.norsalix.art.awaitUntil
import com.norsalix.art.model.ConstellationInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.server.BackendServer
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConstellationsTest {
    private val server = BackendServer.start(0)
    /**
     * This is the shared info object, so redemptions and stars made here are exactly what the
     * dialog sees.
     */
    private val info = ConstellationInfo.constellationInfo

    @After
    fun stop() {
        server.stop()
        (1..12).forEach { PaintingRepository.saveState("star_%02d".format(it), ExecuteStatus.None) }
    }

    /** The constellations dialog from the Event tab, once its pictures are loaded. */
    private fun openConstellations(): Pair<PaintingTaskListActivity, ConstellationsFragment> {
        val activity = openEventTab()
        activity.tapEvent(R.id.rv_theme_event_list, 1)
        val dialog = activity.eventDialog<ConstellationsFragment>("constellations")
        // The twelfth tile's progress bar becoming visible is taken as the sign that all pictures
        // are bound.
        awaitUntil { dialog.taskView12.findViewById<View>(R.id.pb_task_progress).visibility == View.VISIBLE }
        return activity to dialog
    }

    private fun ConstellationsFragment.draw() {
        info.addStars(ConstellationInfo.GACHA_STARS)
        starView.performClick()
        // Five seconds of main-looper time lets the spin animation run through to the reveal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    }

    @Test
    fun dialogShowsDatesAndLockedPictures() {
        val (_, dialog) = openConstellations()
        assertEquals("4/28 - 5/5", dialog.dateText.text.toString())
        assertEquals("star_01", dialog.taskView1.taskBrief!!.id)
        assertTrue(dialog.taskView1.isLocked)
        assertFalse(dialog.shareButton.isEnabled)
    }

    @Test
    fun gachaSpinsThenRevealsTheOneDrawn() {
        val (_, dialog) = openConstellations()
        dialog.draw()
        // Exactly one constellation may be redeemed after one draw, and its view switches to mode
        // 2.
        val drawn = ConstellationType.values().filter { info.isRedeemed(it) }
        assertEquals(1, drawn.size)
        assertEquals(2, dialog.getConstellationView(drawn[0].ordinal)!!.mode)
        assertEquals(View.VISIBLE, dialog.rewardAnimationView.visibility)
        // The reward view shows the picture at the drawn constellation's index, and that picture
        // is already unlocked.
        assertEquals(info.tasks[drawn[0].ordinal], dialog.rewardAnimationView.taskBrief)
        assertFalse(dialog.getTaskView(drawn[0].ordinal)!!.isLocked)
    }

    @Test
    fun lastConstellationIsDrawnAtOnce() {
        val (_, dialog) = openConstellations()
        // Every constellation but the first is redeemed, so the draw has one choice and completes
        // without the spin; no clock advance is needed before checking.
        ConstellationType.values().drop(1).forEach { info.redeem(it) }
        info.addStars(ConstellationInfo.GACHA_STARS)
        dialog.starView.performClick()
        assertTrue(info.isAllRedeemed())
        assertEquals(2, dialog.constellationView1.mode)
    }

    @Test
    fun videoGivesStars() {
        val (_, dialog) = openConstellations()
        dialog.getMoreStarsText.performClick()
        awaitUntil { dialog.childFragmentManager.findFragmentByTag("constellations_event_video")?.view != null }
        dialog.childFragmentManager.findFragmentByTag("constellations_event_video")!!.requireView().findViewById<View>(R.id.tv_watch).performClick()
        // The reward is expected in the star count right after the tap, as 200.
        assertEquals("200", dialog.starView.text.toString())
    }

    @Test
    fun wonPictureOpensAfterARewardedAdAndStaysUnlocked() {
        val (activity, dialog) = openConstellations()
        dialog.draw()
        dialog.rewardAnimationView.performClick()
        val painting = shadowOf(activity).nextStartedActivity
        assertEquals("constellations", painting.getStringExtra(PaintingTaskActivity.EXTRA_FROM))
        // The unlock is recorded after the painting screen starts, so the test waits for it to
        // appear in unlockTasks.
        awaitUntil { dialog.unlockTasks.any { it.taskId == dialog.rewardAnimationView.taskBrief!!.id } }
    }

    @Test
    fun finishedPictureOpensItsDetailAndWithoutAdPrefOpensAtOnce() {
        val (activity, dialog) = openConstellations()
        // A copy marked Done makes the first picture count as finished, and clicking it opens the
        // task detail dialog.
        dialog.handleTaskClick(info.tasks[0].copy(executeStatus = ExecuteStatus.Done))
        awaitUntil { dialog.childFragmentManager.findFragmentByTag("task_detail_dialog") != null }
        // With ad_special_card false, a locked picture opens straight away, without the rewarded
        // ad.
        PrefUtils.getPreferences().edit().putBoolean("ad_special_card", false).commit()
        dialog.handleTaskClick(info.tasks[1])
        assertEquals(info.tasks[1], shadowOf(activity).nextStartedActivity.getSerializableExtra(PaintingTaskActivity.EXTRA_TASK))
    }

    /** C27, C32, C33: on the first opening, with no stars and every picture finished. */
    @Test
    fun allFinishedSharesAndSavesTheBanner() {
        (1..12).forEach { PaintingRepository.saveState("star_%02d".format(it), ExecuteStatus.Done) }
        // Every picture is finished before opening. On this first opening the more-stars link
        // still shows and share is enabled.
        val (activity, dialog) = openConstellations()
        assertEquals(View.VISIBLE, dialog.getMoreStarsText.visibility)
        assertTrue(dialog.shareButton.isEnabled)
        dialog.downloadButton.performClick()
        // The toast is polled for because saving the banner completes after the click returns.
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.toast_message_download_success), ShadowToast.getTextOfLatestToast())
        dialog.shareButton.performClick()
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun closeDismisses() {
        val (activity, dialog) = openConstellations()
        dialog.closeButton.performClick()
        // Closing removes the dialog from the event fragment's child fragment manager.
        awaitUntil { activity.eventFragment().childFragmentManager.findFragmentByTag("constellations") == null }
    }
}
