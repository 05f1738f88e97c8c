/*
 * Caches one loaded app-open ad per ad unit with its load time, and follows activity lifecycles to
 * know which activity is in front. Creating an instance registers it with the application. fetchAd
 * loads only when ads are on and no fresh ad is cached for that unit, and a new load replaces the
 * cached one.
 */
package com.norsalix.art.ad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.appopen.AppOpenAd
import com.ixvonix.lib.AdSettings
import com.ixvonix.lib.CachedAppOpenAd
import com.norsalix.art.PaintingApplication

/**
 * Loads app-open ads per ad unit and tracks the activity in front, on which they are shown.
 * An ad older than four hours counts as expired.
 */
class AppOpenManager(app: PaintingApplication) : Application.ActivityLifecycleCallbacks {
    val appOpenAdMap = HashMap<String, CachedAppOpenAd>()
    var isShowingAd = false
    var currentActivity: Activity? = null

    init {
        app.registerActivityLifecycleCallbacks(this)
    }

    fun isAdAvailable(adId: String): Boolean {
        val loaded = appOpenAdMap[adId] ?: return false
        // An ad stays fresh for 4 × 3600 × 1000 = 14,400,000 ms after loading, so one loaded at
        // time t is stale from t + 14,400,000.
        return System.currentTimeMillis() - loaded.loadTime < 4 * 3600 * 1000L
    }

    fun fetchAd(listener: AppOpenAd.AppOpenAdLoadCallback?, adId: String) {
        if (!AdSettings.adsEnabled || isAdAvailable(adId)) {
            return
        }
        AppOpenAd.load(PaintingApplication.instance!!, adId) { ad ->
            appOpenAdMap[adId] = CachedAppOpenAd(ad, System.currentTimeMillis())
            listener?.onAdLoaded(ad)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The field is cleared only when the destroyed activity is still the current one, so an
        // older activity ending keeps the newer one.
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        const val AD_UNIT_ID = "app_open"
    }
}
