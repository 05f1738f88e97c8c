/*
 * Robolectric tests of the reward screens and dialogs, with a backend started for each test.
 * finish seeds the finished-picture ids, builds the finished screen for flower_09 and idles so
 * dialogs posted on create are shown. The count of earlier ids picks what appears: none gives the
 * new-user dialog, one the bonus dialog, and two a launch of the daily quest reward screen. Tests
 * then click through those screens and check preferences, result intents and launches. A few tests
 * call single units directly: the achievement launcher, the dismiss listener, the daily guide, the
 * id list and the ad loader.
 */
package com.norsalix.art.rewards

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.GuideDialogListener
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.AchievementFinishActivity
import com.norsalix.art.activity.CoinBonusActivity
import com.norsalix.art.activity.DiamondRewardFinishActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.activity.fragment.BettyDailyGuideDialogFragment
import com.norsalix.art.activity.fragment.BonusRewardDialogFragment
import com.norsalix.art.activity.fragment.DismissCallbackDialogFragment
import com.norsalix.art.activity.fragment.EmptyStringArrayProvider
import com.norsalix.art.activity.fragment.NoOpAdCallback
import com.norsalix.art.awaitUntil
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.server.BackendServer
import com.norsalix.art.startApp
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RewardsTest {
    /**
     * Started afresh for each test instance and stopped after it.
     */
    private val server = BackendServer.start(0)

    @After
    fun stopServer() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun prefs() = PrefUtils.getPreferences()

    /** The finished screen of a picture, after [before] other finished pictures. */
    private fun finish(vararg before: String): TaskFinishedWithRecommendListActivity {
        // Earlier finished ids are seeded before the screen reads them.
        startApp { putStringSet("prefTaskFinishIdSet", before.toSet()) }
        val intent = Intent(PaintingApplication.instance!!, TaskFinishedWithRecommendListActivity::class.java)
            .putExtra(PaintingTaskActivity.EXTRA_TASK, PaintingTaskBrief(id = "flower_09"))
        // idle runs what setup posted, such as showing a reward dialog.
        return Robolectric.buildActivity(TaskFinishedWithRecommendListActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Gives a dialog by its tag, or null once it is dismissed or was never shown.
     */
    private fun dialog(activity: FragmentActivity, tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** The daily quest reward screen that the third finished picture opens. */
    private fun rewardScreen(): DiamondRewardFinishActivity {
        // Two earlier ids make flower_09 the third finish. Its screen launches the quest reward,
        // and that intent builds it here.
        val started = shadowOf(finish("a", "b")).nextStartedActivity
        return Robolectric.buildActivity(DiamondRewardFinishActivity::class.java, started).setup().get()
    }

    @Test
    fun achievementScreenFinishesAtOnce() {
        startApp()
        val host = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()
        val intent = AchievementFinishActivity.Launcher.createIntent(4, host)
        // The intent carries exactly one flag.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, intent.flags)
        // Only create runs, so the screen finishes within onCreate.
        assertTrue(Robolectric.buildActivity(AchievementFinishActivity::class.java, intent).create().get().isFinishing)
    }

    @Test
    fun adAllowedFollowsTheFlag() {
        assertTrue(AchievementFinishActivity.Launcher.isAdAllowed(2))
        // The answer for 2 follows the flag. The flag is put back to true for the tests that come
        // after.
        FeatureFlags.enabled = false
        assertFalse(AchievementFinishActivity.Launcher.isAdAllowed(2))
        FeatureFlags.enabled = true
    }

    @Test
    fun thirdFinishedPictureOpensTheDailyQuestReward() {
        val screen = rewardScreen()
        // Three finishes show 3/5 with 2 to go. The +6 is twice the 3 hints that closing gives.
        assertEquals("3/5", screen.findViewById<TextView>(R.id.tv_progress).text.toString())
        assertEquals("Finish 2 more for the next reward", screen.findViewById<TextView>(R.id.tv_next_level).text.toString())
        assertEquals("+6", screen.findViewById<TextView>(R.id.tv_x3).text.toString())
        // Closing gives the plain 3 hints, both in the result under KEY_HINT_COUNT and in the
        // stored count, and moves the quest level to 3.
        screen.findViewById<View>(R.id.iv_close).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(3, shadowOf(screen).resultIntent.getIntExtra("KEY_HINT_COUNT", 0))
        assertEquals(3, prefs().getInt("prefDailyQuestLevel", 0))
        assertEquals(3, prefs().getInt("prefRewardHintCount", 0))
    }

    @Test
    fun watchedAdDoublesTheHintsAndTheBonusSlidesIn() {
        val screen = rewardScreen()
        assertEquals("Watch an ad for double", screen.findViewById<TextView>(R.id.tv_ad).text.toString())
        // A watched ad doubles the result to 6, finishes the screen and launches the coin bonus
        // screen.
        screen.findViewById<View>(R.id.tv_ad).performClick()
        assertEquals(6, shadowOf(screen).resultIntent.getIntExtra("KEY_HINT_COUNT", 0))
        assertTrue(screen.isFinishing)
        val bonus = Robolectric.buildActivity(CoinBonusActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals("Bonus: +6", bonus.findViewById<TextView>(R.id.tv_amount).text.toString())
        // One second of the paused clock lets the amount panel's slide end at translationY 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0f, bonus.clDoubleRewardAmount.translationY)
    }

    @Test
    fun dismissReportsTheResult() {
        startApp()
        val host = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()
        var reported: Boolean? = null
        // A plain dismiss reports false to the listener.
        val dialog = DismissCallbackDialogFragment().apply { listener = DismissCallbackDialogFragment.OnDismissListener { reported = it } }
        dialog.show(host.supportFragmentManager, "d"); idle()
        dialog.dismiss(); idle()
        assertEquals(false, reported)
    }

    @Test
    fun dailyGuideMarksItselfShownAndGoesOn() {
        startApp()
        val host = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()
        var went = false
        // Showing the guide sets its shown flag at once. Go calls the listener and dismisses the
        // guide.
        BettyDailyGuideDialogFragment().apply { listener = GuideDialogListener { went = true } }.show(host.supportFragmentManager, "daily_guide")
        idle()
        val view = dialog(host, "daily_guide")!!.requireView()
        assertTrue(prefs().getBoolean("prefAlreadyShowDailyGuide", false))
        assertEquals("Find them in the Daily tab.", view.findViewById<TextView>(R.id.tv_desc2).text.toString())
        view.findViewById<View>(R.id.tv_go_button).performClick(); idle()
        assertTrue(went)
        assertNull(dialog(host, "daily_guide"))
    }

    /** The finished screen of a second picture, with its bonus painting picked. */
    private fun bonus(): Pair<TaskFinishedWithRecommendListActivity, BonusRewardDialogFragment> {
        val screen = finish("a")
        // One earlier id makes flower_09 the second finish. The bonus pick is stored later, so the
        // test waits for its set.
        awaitUntil { prefs().getStringSet("prefBonusTaskIdSet", null) != null }
        return screen to dialog(screen, "bonus_reward") as BonusRewardDialogFragment
    }

    @Test
    fun bonusDialogPicksTheFirstBonusPainting() {
        val (_, dialog) = bonus()
        assertEquals(setOf("bonus_01"), prefs().getStringSet("prefBonusTaskIdSet", null))
        // The first bonus painting is picked, and the dialog can't be cancelled by back or an
        // outside tap.
        assertFalse(dialog.isCancelable)
    }

    @Test
    fun giftPlaysOnOpenAndItsEndRevealsThePainting() {
        val (_, dialog) = bonus()
        val gift = dialog.requireView().findViewById<LottieAnimationView>(R.id.lav_gift)
        // The gift's animation loads later.
        awaitUntil { gift.composition != null }
        // the host leaves a dialog window GONE, so its views never hear that they show, as on a device
        gift.onVisibilityAggregated(gift.isShown)
        // Two seconds let the gift play out. Its end hides the gift and shows the painting and the
        // light.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, gift.visibility)
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.iv_painting).visibility)
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.lav_light).visibility)
    }

    @Test
    fun claimOpensTheBonusPainting() {
        val (screen, dialog) = bonus()
        // Claim launches bonus_01, marks the dialog claimed and dismisses it.
        dialog.requireView().findViewById<View>(R.id.tv_button).performClick(); idle()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals("bonus_01", (started.getSerializableExtra(PaintingTaskActivity.EXTRA_TASK) as PaintingTaskBrief).id)
        assertTrue(dialog.claimed)
        assertNull(dialog(screen, "bonus_reward"))
    }

    @Test
    fun firstCloseOfTheBonusOpensTheBonusList() {
        val (screen, dialog) = bonus()
        // The first close opens the bonus category list and finishes the finished screen. It also
        // clears the first-close flag, whose default is true.
        dialog.requireView().findViewById<View>(R.id.iv_close).performClick(); idle()
        assertEquals("bonus", shadowOf(screen).nextStartedActivity.getStringExtra("category"))
        assertTrue(screen.isFinishing)
        assertFalse(prefs().getBoolean("preFirstCloseBonusRewardDialog", true))
    }

    @Test
    fun fixedIdList() {
        val ids = EmptyStringArrayProvider()
        // There are thirteen entries, and exactly these two, in this order, are non-empty.
        assertEquals(13, ids.size)
        assertEquals(listOf("KmWcXonF4A", "mIOQ04h3na"), ids.filter { it.isNotEmpty() })
    }

    @Test
    fun firstFinishedPictureGivesTheNewUserAHint() {
        val screen = finish()
        // With no earlier finish the new-user dialog shows, and its hint is granted on show,
        // before the button is tapped.
        val view = dialog(screen, "new_user_reward")!!.requireView()
        assertEquals(1, prefs().getInt("prefRewardHintCount", 0))
        view.findViewById<View>(R.id.tv_button).performClick(); idle()
        assertNull(dialog(screen, "new_user_reward"))
    }

    @Test
    fun watchedAdRemovesTheWatermark() {
        val screen = finish()
        // Remove-mark opens a dialog. Its watch-ad button removes the watermark and dismisses the
        // dialog.
        screen.findViewById<View>(R.id.tv_remove_mark).performClick(); idle()
        dialog(screen, "remove_mark")!!.requireView().findViewById<View>(R.id.tv_watch_ad).performClick(); idle()
        assertTrue(screen.isWatermarkRemoved)
        assertNull(dialog(screen, "remove_mark"))
    }

    @Test
    fun noOpListenerLetsTheAdLoad() {
        startApp()
        val ad = AdManager()
        // Even with a callback that does nothing, the ad is loaded by the time load returns.
        ad.load(Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get(), NoOpAdCallback())
        assertTrue(ad.isLoaded())
    }
}
