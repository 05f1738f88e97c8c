/*
 * Checks what PaintingApplication's start-up does to shared preferences, static app state and the
 * ad, event and region helpers. Each test calls startApp, which can write preferences, rerun
 * onCreate and wait for deferred start-up to finish. The preferences a test passes therefore stand
 * for what an earlier run left behind. Flags such as AppInfo.blacklistedDevice and
 * FeatureConfig.ad_enable are static, so tests that change them set them back.
 */
package com.norsalix.art

import android.app.Activity
import android.content.ComponentCallbacks2
import android.os.Build
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.EventReporter
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.RegionConfig
import com.norsalix.art.PaintingApplication.AppInfo
import com.norsalix.art.activity.BaseActivity
import com.norsalix.art.activity.HalloweenPromotionActivity
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.ad.AdConfigCache
import com.norsalix.art.server.BackendServer
import com.smartcross.app.SmartCross
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import org.robolectric.Shadows.shadowOf
import android.telephony.TelephonyManager

@RunWith(RobolectricTestRunner::class)
class PaintingApplicationTest {
    /**
     * A getter, so each read fetches the preferences as PrefUtils returns them at that moment.
     */
    private val prefs get() = PrefUtils.getPreferences()

    @Test
    fun firstLaunchRecordsInstall() {
        startApp()
        assertTrue(AppInfo.firstLaunch)
        // 33 is the version code the start-up is expected to record as the current one.
        assertEquals(33, prefs.getInt("paint_app_version_code", 0))
        assertTrue(prefs.getLong("paint_app_install_time", 0) > 0)
        assertTrue(HalloweenPromotionActivity.promotionShown)
        assertFalse(prefs.getBoolean("prefShowCompleteInLibrary", true))
        assertEquals(3, prefs.getInt("prefHighlightAreaPattern", 0))
        assertTrue(prefs.getLong("prefInstallTimestampMillis", 0) > 0)
        assertEquals(listOf(112, 115, 116), SmartCross.getConfigInstance().fileIds)
        assertEquals(SplashActivity::class.java, SmartCross.getConfigInstance().contentIntentActivity)
    }

    @Test
    fun upgradeFrom31DropsSkinAndKeepsInstallTime() {
        // These are preferences as a version 31 install left them. Start-up counts this as an
        // upgrade, removes prefSkin and keeps the old install time of 1000.
        startApp { putInt("paint_app_version_code", 31); putLong("paint_app_install_time", 1000L); putString("prefSkin", "dark") }
        assertTrue(AppInfo.upgraded)
        assertFalse(AppInfo.firstLaunch)
        assertEquals(33, prefs.getInt("paint_app_version_code", 0))
        assertFalse(prefs.contains("prefSkin"))
        assertEquals(1000L, prefs.getLong("paint_app_install_time", 0))
        assertEquals("old", EventReporter.userType)
    }

    @Test
    fun blacklistedDeviceIsLowMemoryAndForcedPrefWins() {
        // HWBG2 is a device name that start-up treats as blacklisted, and the test expects that to
        // mark the device low on memory as well.
        ShadowBuild.setDevice("HWBG2")
        startApp { putInt("paint_app_version_code", 33) }
        assertTrue(AppInfo.blacklistedDevice)
        assertTrue(AppInfo.lowMemoryDevice)
        ShadowBuild.setDevice("generic")
        // The flag is static, so it is reset before the second start to let the forced preference
        // alone decide the low-memory result.
        AppInfo.blacklistedDevice = false
        startApp { putBoolean("prefForceLowDevice", false) }
        assertFalse(AppInfo.lowMemoryDevice)
    }

    @Test
    fun dailyCountersResetAndRegionFromNetworkCountry() {
        // This is set before start-up so the region check reads de as the network country, which
        // the test expects to count as in region.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("de")
        // A stored daily reward ad count of 4 is expected to read 0 after this start.
        startApp { putInt("paint_app_version_code", 33); putInt("prefDailyRewardAdCount", 4) }
        assertEquals(0, prefs.getInt("prefDailyRewardAdCount", -1))
        assertTrue(RegionConfig.inRegion)
    }

    @Test
    fun adConfigsLoadFromRemoteConfigAndAdsCanBeTurnedOff() {
        // A remote default of "30" under ad_config_app_open is expected to become a 30 second
        // interval under the key app_open.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("ad_config_app_open" to "30"))
        com.ixvonix.lib.FeatureConfig.ad_enable = false
        // The feature flag is global, so it is restored in finally even when start-up throws.
        try {
            startApp { putInt("paint_app_version_code", 33) }
        } finally {
            com.ixvonix.lib.FeatureConfig.ad_enable = true
        }
        assertEquals(30L, AdConfigCache.configs["app_open"]!!.intervalSeconds)
        assertTrue(AdManager.instance.adsDisabled)
    }

    /** A06: the public IP lookups reach the server replacement, which answers the caller's address. */
    @Test
    fun publicIpIsLookedUpOnThisMachine() {
        val server = BackendServer.start(0)
        try {
            // Removing any earlier values lets the wait below see only what this start reports.
            EventReporter.report.fields.keys.removeAll(setOf("ipv4", "ipv6"))
            startApp()
            // Both addresses are the loopback as the local server sees the caller; the IPv6 one is
            // the IPv4-mapped form of 127.0.0.1.
            awaitUntil { EventReporter.report.fields["ipv4"] == "127.0.0.1" && EventReporter.report.fields["ipv6"] == "::ffff:127.0.0.1" }
        } finally {
            server.stop()
        }
    }

    @Test
    fun returningFromBackgroundIsNoticed() {
        val app = startApp()
        // TRIM_MEMORY_UI_HIDDEN marks the app as sent to the background. The timestamp is then
        // moved 4 seconds back, so the next activity start counts as a return.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        BaseActivity.backgroundTimestamp = System.currentTimeMillis() - 4000
        BaseActivity.returnedFromBackground = false
        // setup runs the activity through create, start and resume, and that is where the return
        // is noticed.
        Robolectric.buildActivity(BaseActivity::class.java).setup()
        assertTrue(BaseActivity.returnedFromBackground)
    }

    @Test
    fun appOpenAdIsFetchedThenShown() {
        val app = startApp()
        val events = ArrayList<String>()
        val listener = object : AdManager.ShowListener {
            override fun onAdShown() { events += "shown" }
            override fun onAdClosed() { events += "closed" }
        }
        // With no activity running, nothing is shown. Once an activity is created, the same call
        // shows the ad, and the shown and closed callbacks fire in that order.
        assertFalse(app.showAppOpenAd(listener, "app_open"))
        Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(app.showAppOpenAd(listener, "app_open"))
        assertEquals(listOf("shown", "closed"), events)
    }

    @Test
    fun deviceVuidIsOneStoredDigit() {
        startApp()
        // Clearing the cached value forces a fresh read. The second read, after clearing again,
        // must return the same digit, so the value has to be kept rather than drawn anew.
        AppInfo.deviceVuid = ""
        val vuid = AppInfo.getDeviceVuid()
        assertTrue(vuid.matches(Regex("[0-9]")))
        AppInfo.deviceVuid = ""
        assertEquals(vuid, AppInfo.getDeviceVuid())
    }
}
