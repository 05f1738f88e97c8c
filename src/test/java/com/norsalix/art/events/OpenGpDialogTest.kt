/*
 * Shows the dialog that offers another app and checks both of its outcomes. When the app is
 * missing, the open button only dismisses the dialog. When the dialog is opened from the developer
 * screen for this app itself, which is installed, it shows a reward dialog whose claim counts
 * once. The flags live in PrefUtils preferences, keyed by the banner's name or by the app's
 * package name.
 */
package com.norsalix.art.events

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.activity.DeveloperActivity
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
    /**
     * The target package is not installed on the Robolectric device, and "coloring" is the name
     * used in the shown-flag key checked below.
     */
    private val banner = BannerInfoTheme("coloring", null, "Paint more", "com.example.coloring", 3)

    private fun show(activity: PaintingTaskListActivity) = OpenGpDialogFragment().apply {
        arguments = bundleOf("bannerInfo" to banner)
        show(activity.supportFragmentManager, "open_gp")
        // show only commits the transaction, so the transaction is run at once to have the
        // dialog's view ready on return.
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

    /** D13: the developer screen's exit-detail row offers this app, installed, whose reward comes once. */
    @Test
    fun exitDetailRowGivesTheInstallRewardOnce() {
        startApp()
        val tools = Robolectric.buildActivity(DeveloperActivity::class.java).setup().get()
        tools.findViewById<View>(R.id.tv_exit_detail_dialog).performClick()
        tools.supportFragmentManager.executePendingTransactions()
        val dialog = tools.supportFragmentManager.findFragmentByTag("open_gp") as OpenGpDialogFragment
        val open = dialog.requireView().findViewById<View>(R.id.cl_open_gp)
        open.performClick()
        // The reward dialog comes after a delay, so the main looper is advanced two seconds before
        // the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        dialog.childFragmentManager.findFragmentByTag("downloadApkRewardDialog")!!.requireView().findViewById<View>(R.id.tv_claim).performClick()
        assertEquals(1, PrefUtils.getPreferences().getInt("prefRewardHintCount", 0))
        // The disabled button and the stored flag keep the reward from being claimed a second
        // time.
        assertFalse(open.isEnabled)
        assertTrue(PrefUtils.getBoolean("prefDownloadSpecificApp_${tools.packageName}", false))
    }
}
