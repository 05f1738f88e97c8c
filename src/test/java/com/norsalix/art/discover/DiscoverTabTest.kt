package com.norsalix.art.discover

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixvonix.lib.AdStatus
import com.ixvonix.lib.CommonUtils
import com.ixvonix.lib.PaintingRepository
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.DiscoverFragment
import com.norsalix.art.awaitUntil
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.server.BackendServer
import com.norsalix.art.startApp
import com.paint.by.numbers.color.`fun`.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The main screen with its Discover tab open and both lists loaded; [flips] left today if given, [done] pictures finished. */
fun openDiscover(flips: Long? = null, vararg done: String): Pair<PaintingTaskListActivity, DiscoverFragment> {
    startApp {
        if (flips != null) putLong("prefLuckyFlopCount", flips).putString("prefLuckyFlopDate", CommonUtils.formatDate(0L, 1))
    }
    // the database outlives a test: each exhibition picture gets its state afresh
    (1..3).map { "exhibition_0$it" }.forEach { PaintingRepository.saveState(it, if (it in done) ExecuteStatus.Done else ExecuteStatus.None) }
    val activity = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()
    activity.findViewById<View>(R.id.tv_tab_discover).performClick()
    awaitUntil { (activity.supportFragmentManager.findFragmentById(R.id.fl_library) as? DiscoverFragment)?.getLuckyFlopAdapter()?.itemCount == 6 }
    val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_library) as DiscoverFragment
    awaitUntil { fragment.binding.rvExhibition.childCount > 0 && fragment.binding.rvLuckyFlop.childCount == 6 }
    return activity to fragment
}

@RunWith(RobolectricTestRunner::class)
class DiscoverTabTest {
    private val server = BackendServer.start(0)

    @After
    fun stop() {
        AdStatus.rewardAdEnabled = true
        server.stop()
    }

    /** C40: the carousel settles with the middle picture framed as the middle one. */
    @Test
    fun exhibitionCarouselFramesTheMiddlePicture() {
        val (_, fragment) = openDiscover()
        val rv = fragment.binding.rvExhibition
        rv.smoothScrollToPosition(2)
        awaitUntil { rv.scrollState == 0 && fragment.getExhibitionAdapter().items.any { it.foregroundResId != 0 } }
        val middle = fragment.getExhibitionAdapter().getItem(rv.getCurrentPosition())
        assertEquals(if (middle.taskInfo.isWallPaper) R.drawable.bg_wallpaper_item_middle else R.drawable.bg_normal_item_middle, middle.foregroundResId)
    }

    /** C41: a finished exhibition picture opens its detail dialog. */
    @Test
    fun finishedExhibitionPictureOpensItsDetail() {
        val (_, fragment) = openDiscover(null, "exhibition_01")
        fragment.binding.rvExhibition.getChildAt(0).performClick()
        awaitUntil { fragment.childFragmentManager.findFragmentByTag("task_detail_dialog") != null }
    }

    /** D18: an unfinished picture opens on the painting screen once the rewarded ad has paid out; the loader is hidden. */
    @Test
    fun unfinishedExhibitionPictureOpensAfterTheRewardedAd() {
        val (activity, fragment) = openDiscover()
        fragment.binding.rvExhibition.getChildAt(0).performClick()
        assertEquals(PaintingTaskActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, fragment.binding.loading.visibility)
    }

    /** C42: with rewarded ads off, the watch-ad button gives its flip at once. */
    @Test
    fun rewardAdsOffRunTheActionAtOnce() {
        val (_, fragment) = openDiscover(0L)
        AdStatus.rewardAdEnabled = false
        fragment.binding.ivWatchAd.performClick()
        assertEquals(1L, fragment.getViewModel().flopCount.value)
    }

    /** C43: six face-down cards, three flips a day with the rare-pictures tip. */
    @Test
    fun luckyFlopGridShowsTheFlipsLeft() {
        val (activity, fragment) = openDiscover()
        assertEquals("3", fragment.binding.tvCount.text.toString())
        assertEquals(activity.getString(R.string.discover_lucky_flop_get_rare_pics_count_tips, 3), fragment.binding.tvCountTips.text.toString())
        assertEquals(View.GONE, fragment.binding.ivWatchAd.visibility)
    }

    /** C44: no flips left: the watch-ad button shows, and the ad gives one flip. */
    @Test
    fun watchingAnAdGivesOneMoreFlip() {
        val (activity, fragment) = openDiscover(0L)
        assertEquals(activity.getString(R.string.discover_lucky_flop_watch_ad_tips), fragment.binding.tvCountTips.text.toString())
        fragment.binding.ivWatchAd.performClick()
        assertEquals("1", fragment.binding.tvCount.text.toString())
        assertEquals(View.GONE, fragment.binding.ivWatchAd.visibility)
    }

    /** C45: two finished exhibition pictures make the reward claimable. */
    @Test
    fun twoFinishedExhibitionPicturesMakeTheRewardClaimable() {
        val (_, fragment) = openDiscover(null, "exhibition_01", "exhibition_03")
        awaitUntil { fragment.binding.tvPumpkinCount.text.toString() == "2 / 2" }
        assertTrue(fragment.binding.ivClaim.isSelected)
    }

    /** D19, D20: a claimable reward opens its dialog; claiming adds a hint and a ticket, and the button turns off. */
    @Test
    fun claimingTheExhibitionRewardAddsAHint() {
        val (_, fragment) = openDiscover(null, "exhibition_01", "exhibition_02")
        awaitUntil { fragment.binding.ivClaim.isSelected }
        fragment.binding.ivClaim.performClick()
        awaitUntil { fragment.childFragmentManager.findFragmentByTag("DiscoverExhibitionRewardDialog")?.view != null }
        fragment.childFragmentManager.findFragmentByTag("DiscoverExhibitionRewardDialog")!!.requireView().findViewById<TextView>(R.id.tv_claim).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, PrefUtils.getPreferences().getInt("prefRewardHintCount", 0))
        assertEquals(1, PrefUtils.getPreferences().getInt("prefAdTicketCount", 0))
        assertFalse(fragment.binding.ivClaim.isSelected)
    }

    /** C46: the ad helpers follow the screen in front, and a second tap on the tab scrolls back up. */
    @Test
    fun pauseResumeAndScrollToTop() {
        val (activity, fragment) = openDiscover()
        assertTrue(fragment.luckyFlopAdHelper.isActive)
        fragment.binding.scrollView.scrollTo(0, 200)
        fragment.scrollToTop()
        // a smooth scroll moves on with each drawn frame
        awaitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            fragment.binding.scrollView.computeScroll()
            fragment.binding.scrollView.scrollY == 0
        }
        fragment.onPause()
        assertFalse(fragment.rewardAdHelper.isActive)
    }
}
