/*
 * Checks where SplashActivity sends a launch. Each test starts it with extras, runs the main
 * looper until it starts another activity, and inspects that intent. Preferences set through
 * startApp stand for the state an earlier install left behind.
 */
package com.norsalix.art.activity

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.awaitUntil
import com.norsalix.art.startApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private fun launch(extras: Intent = Intent()): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, extras).setup().get()
        // The next screen is started later, so the looper runs until one is queued. peek leaves
        // that intent in place for nextStartedActivity to take.
        awaitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun freshInstallOpensMainScreenAndRecordsWidget() {
        startApp()
        val next = launch(Intent().putExtra("widget_id", 7))
        assertEquals(PaintingTaskListActivity::class.java.name, next.component!!.className)
        // The widget id from the launch extras is expected to be stored under prefLastWidgetId.
        assertEquals(7, PrefUtils.getPreferences().getInt("prefLastWidgetId", 0))
    }

    @Test
    fun laterLaunchOpensHalloweenPromotion() {
        // A stored version code of 33 makes this a later launch, and clearing promotionShown lets
        // the promotion gate open.
        startApp { putInt("paint_app_version_code", 33) }
        HalloweenPromotionActivity.promotionShown = false
        val next = launch()
        assertEquals(HalloweenPromotionActivity::class.java.name, next.component!!.className)
        assertEquals("first_open", next.getStringExtra("from"))
    }

    @Test
    fun eventReportViewerIsSwitchedByItsPref() {
        // The component's enabled state follows this preference at each start, so the second start
        // with false disables it.
        val app = startApp { putBoolean("prefEventReportToServer", true) }
        val component = ComponentName(app, EventReportActivity::class.java)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(component))
        startApp { putBoolean("prefEventReportToServer", false) }
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(component))
    }
}
