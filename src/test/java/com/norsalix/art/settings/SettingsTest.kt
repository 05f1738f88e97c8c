/*
 * Robolectric tests for the settings screen. Each test starts the app with optional preference
 * edits and reaches settings through the main list's settings icon. It then clicks rows or toggles
 * switches and checks stored prefs, started intents, dialogs, toasts and files on disk. The helper
 * extensions act on the activity that openSettings returns, so that call comes first in every
 * test.
 */
package com.norsalix.art.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.ixvonix.lib.PaintingRepository
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.activity.AddWidgetActivity
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.activity.FeedbackActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.SettingsActivity
import com.norsalix.art.awaitUntil
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own server, and
     * stopServer stops it after that test.
     */
    private val server = BackendServer.start(0)

    @After
    fun stopServer() = server.stop()

    /** The main screen, then the settings icon of the library tab's top bar. */
    private fun openSettings(prefs: (android.content.SharedPreferences.Editor.() -> Unit)? = null): SettingsActivity {
        // Preference edits are applied before any activity is built, so the screens read them
        // during setup.
        startApp(prefs)
        val main = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()
        main.findViewById<View>(R.id.iv_settings).performClick()
        // The intent is captured and checked here so that the settings activity is built from the
        // same intent the icon sent.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * nextStartedActivity takes the next unread intent off the queue, so each click has to be
     * checked before the next one is made.
     */
    private fun Activity.started() = shadowOf(this).nextStartedActivity

    @Test
    fun settingsScreenShowsItsRows() {
        val settings = openSettings()
        assertEquals("Version 3.3.0", settings.findViewById<TextView>(R.id.tv_version).text.toString())
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.widget_tips).visibility)
        // the store row stays hidden on the first launch
        assertEquals(View.GONE, settings.findViewById<View>(R.id.tv_remove_ads).visibility)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.tv_log_out).visibility)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.tv_skin).visibility)
        val toolbar = settings.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        assertTrue(settings.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
    }

    @Test
    fun switchesWriteTheirPrefs() {
        // The music pref is set to true first, so the switch starts checked and its toggle must
        // write false.
        val settings = openSettings { putBoolean("prefPlayMusic", true) }
        assertTrue(settings.findViewById<SwitchCompat>(R.id.music_switch).isChecked)
        // Each switch is toggled once. Every assert reads with the opposite of the expected value
        // as its default, so a pref that was never written fails. For example, prefPlayMusic
        // passes only if false was actually stored.
        for (id in listOf(R.id.vibration_switch, R.id.music_switch, R.id.switch_stars, R.id.switch_show_complete, R.id.auto_change_color_switch)) {
            settings.findViewById<SwitchCompat>(id).toggle()
        }
        val prefs = PrefUtils.getPreferences()
        assertTrue(prefs.getBoolean("prefFinishedVibration", false))
        assertFalse(prefs.getBoolean("prefPlayMusic", true))
        assertFalse(prefs.getBoolean("prefShowStarsAnimation", true))
        assertTrue(prefs.getBoolean("prefShowCompleteInLibrary", false))
        assertFalse(prefs.getBoolean("prefAutoChangeColor", true))
    }

    @Test
    fun highlightPatternAndPaintEffectRows() {
        val settings = openSettings { putInt("prefHighlightAreaPattern", 2) }
        // The stored 2 reads back as 3 as soon as the screen is open, so opening the screen
        // rewrites the pattern. A click then moves it one step, from 3 to 4, and the thumbnail has
        // to show the drawable for that step.
        assertEquals(3, PrefUtils.getPreferences().getInt("prefHighlightAreaPattern", 0))
        settings.click(R.id.tv_highlight_areas)
        assertEquals(4, PrefUtils.getPreferences().getInt("prefHighlightAreaPattern", 0))
        val thumb = shadowOf(settings.findViewById<ImageView>(R.id.iv_highlight_areas_thumb).drawable)
        assertEquals(R.drawable.icon_settings_highlight_area_grid_pink, thumb.createdFromResId)
        // The value before the click is read first, and the same value is used as the default
        // afterwards. The check therefore passes only if the click stored the flipped value.
        val effect = PrefUtils.getPreferences().getBoolean("prefAnimEffectThumbnail", true)
        settings.click(R.id.tv_effect)
        assertEquals(!effect, PrefUtils.getPreferences().getBoolean("prefAnimEffectThumbnail", effect))
    }

    @Test
    fun entriesOpenTheirScreens() {
        val settings = openSettings()
        settings.click(R.id.tv_widget)
        assertEquals(AddWidgetActivity::class.java.name, settings.started().component!!.className)
        settings.click(R.id.tv_contact_us)
        assertEquals(FeedbackActivity::class.java.name, settings.started().component!!.className)
        settings.click(R.id.tv_version)
        assertEquals(DeveloperActivity::class.java.name, settings.started().component!!.className)
        settings.click(R.id.tv_private_policy)
        assertEquals("https://example.com/privacy", settings.started().dataString)
        settings.click(R.id.tv_rate_us)
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The main looper is drained so that any launch posted by the rate dialog's positive
        // button has started before the intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("market://details?id=" + settings.packageName, settings.started().dataString)
    }

    @Test
    fun clearCacheRunsAfterThePermissionIsGranted() {
        val settings = openSettings()
        val dir = PaintingTask.getPaintingDir(settings)
        File(dir, "done1").mkdirs()
        File(dir, "done1/preview").writeBytes(ByteArray(4096))
        File(dir, "open2").mkdirs()
        File(dir, "open2/preview").writeBytes(ByteArray(4096))
        File(dir, "open2/content.zip").writeBytes(ByteArray(2048))
        // Only done1 is marked Done. Its preview should be deleted, while open2 keeps its preview
        // and loses only its content.zip.
        PaintingRepository.saveState("done1", ExecuteStatus.Done)
        settings.click(R.id.tv_clear_cache)
        val request = shadowOf(settings).lastRequestedPermission
        assertEquals(1001, request.requestCode)
        // A result of 0 is PackageManager.PERMISSION_GRANTED, so cache clearing goes ahead. It
        // finishes asynchronously, so the test waits for its toast.
        settings.onRequestPermissionsResult(1001, request.requestedPermissions, intArrayOf(0))
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        // the preview of the finished picture, every content.zip and the cache directory's files
        assertTrue(Regex("Freed (\\d+) KB").matchEntire(ShadowToast.getTextOfLatestToast())!!.groupValues[1].toInt() >= 6)
        // The deleted files total 4096 + 2048 bytes, which is 6 KB, so the toast must report at
        // least 6, plus whatever the cache directory held.
        assertFalse(File(dir, "done1/preview").exists())
        assertFalse(File(dir, "open2/content.zip").exists())
        assertTrue(File(dir, "open2/preview").exists())
    }
}
