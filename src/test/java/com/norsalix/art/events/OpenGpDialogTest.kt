package com.norsalix.art.events

import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.OpenGpDialogFragment
import com.norsalix.art.awaitUntil
import com.norsalix.art.banner.BannerInfoTheme
import com.norsalix.art.startApp
import com.paint.by.numbers.color.`fun`.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OpenGpDialogTest {
    private val banner = BannerInfoTheme("coloring", null, "Paint more", "com.example.coloring", 3)

    private fun show(activity: PaintingTaskListActivity) = OpenGpDialogFragment().apply {
        arguments = bundleOf("bannerInfo" to banner)
        show(activity.supportFragmentManager, "open_gp")
        activity.supportFragmentManager.executePendingTransactions()
    }

    @Test
    fun openWithoutTheAppInstalledOnlyCloses() {
        startApp()
        val activity = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()
        val dialog = show(activity)
        assertTrue(PrefUtils.getBoolean("prefOpenGPDialogShown_coloring", false))
        dialog.requireView().findViewById<View>(R.id.cl_open_gp).performClick()
        awaitUntil { !dialog.isAdded }
    }

    @Test
    fun openWithTheAppInstalledGivesItsRewardOnce() {
        startApp()
        val activity = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = banner.packageName })
        val dialog = show(activity)
        val open = dialog.requireView().findViewById<View>(R.id.cl_open_gp)
        open.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val reward = dialog.childFragmentManager.findFragmentByTag("downloadApkRewardDialog")!!
        assertFalse(open.isEnabled)
        reward.requireView().findViewById<View>(R.id.tv_claim).performClick()
        assertEquals(3, PrefUtils.getPreferences().getInt("prefRewardHintCount", 0))
        dialog.dismiss()
        assertFalse(show(activity).requireView().findViewById<View>(R.id.cl_open_gp).isEnabled)
    }
}
