/*
 * Application entry point that runs the app's startup in two stages. onCreate runs on the main
 * thread: it records install and upgrade state in preferences, configures the push SDK and
 * schedules deferredInit. deferredInit runs later in a coroutine on the IO dispatcher: it
 * classifies the device by memory and model, starts the ad SDKs, and sets the event-report, region
 * and local-push values. The companion object AppInfo holds process-wide flags such as
 * firstLaunch, upgraded, lowMemoryDevice and blacklistedDevice, which later steps and other
 * classes read. The class also listens to activity lifecycle events to detect returns from the
 * background, and it shows app-open ads through AppOpenManager.
 */
package com.norsalix.art

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.multidex.MultiDex
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.MRAIDPolicy
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.bumptech.glide.Glide
import com.facebook.applinks.AppLinkData
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixvonix.lib.AdConfigLoader
import com.ixvonix.lib.AdDebugSettings
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdSettings
import com.ixvonix.lib.AppHolder
import com.ixvonix.lib.AppLinkCompletionHandler
import com.ixvonix.lib.AppLog
import com.ixvonix.lib.AppOpenAdContentCallback
import com.ixvonix.lib.AppPushListener
import com.ixvonix.lib.AppSettings
import com.ixvonix.lib.AssetPreloader
import com.ixvonix.lib.CallbackAdapter
import com.ixvonix.lib.ContextHolder
import com.ixvonix.lib.CrashReporter
import com.ixvonix.lib.DailyPrefKeys
import com.ixvonix.lib.DeferredAppLinkListener
import com.ixvonix.lib.DeviceUtils
import com.ixvonix.lib.EventCallback
import com.ixvonix.lib.EventHub
import com.ixvonix.lib.EventReporter
import com.ixvonix.lib.FeatureConfig
import com.ixvonix.lib.FlavorConfig
import com.ixvonix.lib.FromCallableSource
import com.ixvonix.lib.GuideManager
import com.ixvonix.lib.IpResultTask
import com.ixvonix.lib.Ipv4Listener
import com.ixvonix.lib.Ipv6Listener
import com.ixvonix.lib.LocalNotifier
import com.ixvonix.lib.MainSchedulers
import com.ixvonix.lib.NetworkConfig
import com.ixvonix.lib.ObserveOnSource
import com.ixvonix.lib.PerformanceConfig
import com.ixvonix.lib.PerformanceListener
import com.ixvonix.lib.PrefStore
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.PushEventHub
import com.ixvonix.lib.QuestIds
import com.ixvonix.lib.RegionCallable
import com.ixvonix.lib.RegionConfig
import com.ixvonix.lib.RegionObserver
import com.ixvonix.lib.RevenueTracker
import com.ixvonix.lib.TaskSchedulers
import com.ixvonix.lib.UpgradeMigrationTask
import com.ixvonix.lib.WebViewDirectoryTask
import com.paint.by.numbers.color.`fun`.R
import com.norsalix.art.activity.BaseActivity
import com.norsalix.art.activity.EventReportActivity
import com.norsalix.art.activity.HalloweenPromotionActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.ad.AdConfigCache
import com.norsalix.art.ad.AppOpenManager
import com.norsalix.art.database.DatabaseHolder
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.PaintingTaskPreloadItem
import com.norsalix.art.model.VipCouponList
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.PaintingTaskView
import com.norsalix.art.worker.LocalPushWorker
import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.models.POBApplicationInfo
import com.smaato.sdk.core.SmaatoSdk
import com.smartcross.app.SmartCross
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the Application, as its own ActivityLifecycleCallbacks (registered near the end of
 * deferredInit) and as the WorkManager Configuration.Provider.
 */
class PaintingApplication : Application(), Application.ActivityLifecycleCallbacks, Configuration.Provider {

    /**
     * Static state shared by the whole process; instance is set both in the constructor and again
     * in onCreate.
     */
    companion object AppInfo {
        var instance: PaintingApplication? = null
        /**
         * Read lazily from preferences on first access. A stored 0 is logged and reported, and the
         * field stays 0, so the next read tries the preference again; on first launch onCreate
         * assigns the value directly.
         */
        var installTime = 0L
            get() {
                if (field == 0L) {
                    field = PrefStore.get("paint_app_install_time", 0L, Long::class.javaObjectType, PrefStore.defaultPreferences())
                    if (field == 0L) {
                        Log.e("PaintingApp", "getInstallTime() Cannot get install time")
                        CrashReporter.report(RuntimeException("Cannot get install time"))
                    }
                }
                return field
            }
        /**
         * Same lazy, report-on-zero pattern as installTime, but for the timestamp that onCreate
         * resets whenever an upgrade is detected.
         */
        var currentVersionInstallTime = 0L
            get() {
                if (field == 0L) {
                    field = PrefStore.get("paint_current_version_install_time", 0L, Long::class.javaObjectType, PrefStore.defaultPreferences())
                    if (field == 0L) {
                        Log.e("PaintingApp", "getCurrentVersionInstallTime() Cannot get install time")
                        CrashReporter.report(RuntimeException("Cannot get install time"))
                    }
                }
                return field
            }
        var appPackageName: String = "com.paint.by.numbers.color.fun"
        @JvmField
        var firstLaunch = false
        /**
         * True only when onCreate found a stored version code that is nonzero and below 33.
         */
        var upgraded = false
        /**
         * Set in deferredInit by the device lists, the screen/heap check, the model check or total
         * RAM; a "prefForceLowDevice" preference, when present, overrides all of these.
         */
        var lowMemoryDevice = false
        /** Painting without the paint animation; the settings then drop the paint-effect row. */
        @JvmField
        var disableAnimEffect = false
        /**
         * Set in deferredInit for devices on either name list; a blacklisted device skips the
         * AppLovin and Amazon ad setup.
         */
        var blacklistedDevice = false

        val startTime = System.currentTimeMillis()

        /**
         * Pairs of quest name and id. The BadgeQuest entry is appended only when the feature flag
         * is on at the moment the companion is initialized.
         */
        val quests = arrayListOf(
            "Halloween" to "KmWcXonF4A"
        )
        .apply {
            if (FeatureConfig.enableBadgeQuest) {
                add("BadgeQuest" to QuestIds.badgeQuestId)
            }
        }

        /**
         * Stays -1 until deferredInit reads the device's total RAM in gigabytes.
         */
        var totalMemoryGb = -1f

        // Always true, so the network config is not initialized here
        val skipNetworkConfigInit = true

        /**
         * Integer division by milliseconds per day, so 36 hours after install this gives 1.
         */
        fun getDaysSinceInstall(): Int {
            val installDate = installTime
            return ((System.currentTimeMillis() - installDate) / (3600 * 24 * 1000)).toInt()
        }

        /**
         * Whole hours since install, truncated: 90 minutes gives 1. initShowRecommendList compares
         * it against 24.
         */
        fun getHoursSinceInstall(): Int {
            val installDate = installTime
            return ((System.currentTimeMillis() - installDate) / (3600 * 1000)).toInt()
        }

        var processName: String = ""
        /**
         * Returns the cached name if one exists; otherwise it looks up this pid among the running
         * app processes. Any exception, including a null context failing the cast, makes it return
         * null and leaves the cache empty.
         */
        fun getProcessName(context: Context?): String? {
            if (processName.isNotEmpty()) {
                return processName
            }

            var reader: BufferedReader? = null
            try {
                val pid = android.os.Process.myPid()
                val manager = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val runningAppList = manager.runningAppProcesses
                var name: String? = null
                if (null != runningAppList && runningAppList.size > 0) {
                    for (processInfo in runningAppList) {
                        if (null != processInfo && processInfo.pid == pid) {
                            name = processInfo.processName
                            break
                        }
                    }
                }
                if (TextUtils.isEmpty(name)) {
                    // Fallback for when the process list has no entry: the first line of
                    // /proc/<pid>/cmdline holds the process name.
                    reader = BufferedReader(FileReader(File("/proc/${android.os.Process.myPid()}/cmdline")))
                    name = reader.readLine()
                }
                // If both lookups gave null, this throws, the catch returns null, and nothing is
                // cached.
                processName = name!!
                return name
            } catch (e: Exception) {
                return null
            } finally {
                reader?.let {
                    try {
                        it.close()
                    } catch (e: IOException) { }
                }
            }
        }

        @JvmField
        var deviceVuid = ""
        /**
         * Returns the cached value, then the stored preference; if both are empty it stores and
         * returns a random single digit from 0 to 9.
         */
        @Synchronized
        fun getDeviceVuid(): String {
            if (deviceVuid.isNotEmpty()) {
                return deviceVuid
            } else {
                deviceVuid = PrefStore.get("prefDeviceVuid", "", String::class.java, PrefStore.defaultPreferences())
                if (deviceVuid.isEmpty()) {
                    deviceVuid = synchronized(this) {
                        val value = (0..9).random(Random)
                        PrefStore.put("prefDeviceVuid", value.toString(), PrefStore.defaultPreferences())
                        value.toString()
                    }
                }
                return deviceVuid
            }
        }

        var preloadItem = PaintingTaskPreloadItem()

        var showRecommendList = false

    }

    /**
     * Background scope for startup work. SupervisorJob keeps one failed child from cancelling the
     * others; onTerminate cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Set by onTrimMemory when the UI is hidden and cleared by the next onActivityStarted.
     */
    private var backgrounded = false
    private var appOpenManager: AppOpenManager? = null

    init {
        instance = this
    }

    /**
     * FirebaseAnalytics is created on first use of analytics, not when the application is
     * constructed.
     */
    private val analyticsLazy = lazy { FirebaseAnalytics.getInstance(this) }
    val analytics: FirebaseAnalytics
        get() = analyticsLazy.value

    private val configLazy = lazy { AppSettings(this) }
    val config: AppSettings
        get() = configLazy.value

    /**
     * The order of steps matters: firstLaunch must be read before the version code is written
     * below, or a fresh install would look like an existing one.
     */
    override fun onCreate() {
        super.onCreate()
        appPackageName = packageName

        // Compared with packageName to tell the main process from secondary ones.
        val processName = getProcessName(applicationContext)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // A process other than the main one needs its own WebView data directory
            if (packageName != processName) {
                if (processName != null) {
                    try {
                        WebView.setDataDirectorySuffix(processName)
                    } catch (tr: Exception) {
                        CrashReporter.report(tr)
                    }
                }
            }
            // Uses the cached process name that getProcessName stored, falling back to the package
            // name when that cache is blank.
            val suffixToUse = if (AppInfo.processName.isBlank()) this@PaintingApplication.packageName else AppInfo.processName
            scope.launch(block = WebViewDirectoryTask(this@PaintingApplication, suffixToUse, this@PaintingApplication, null))
        }
        instance = this

        AppHolder.application = this

        ContextHolder.contextRef = WeakReference(applicationContext)

        if (FlavorConfig.shouldPreloadPreferences()) {
            scope.launch { PrefUtils.getPreferences() }
        }

        // A missing version code (read as 0) means nothing was ever stored, so this is treated as
        // a fresh install and the install timestamps are written now.
        firstLaunch = PrefStore.get("paint_app_version_code", 0, Int::class.javaObjectType, PrefStore.defaultPreferences()) == 0
        if (firstLaunch) {
            val now = System.currentTimeMillis()
            installTime = now
            PrefStore.put("paint_app_install_time", now, PrefStore.defaultPreferences())
            PrefStore.put("paint_current_version_install_time", now, PrefStore.defaultPreferences())
            if (FlavorConfig.isRemoteConfigFlavor()) {
                FirebaseRemoteConfigManager.getInstance(this).let {
                    val showComplete = it.getString("show_complete_in_library", it.defaults["show_complete_in_library"] as String) == "on"
                    PrefStore.put("prefShowCompleteInLibrary", showComplete, PrefStore.defaultPreferences())
                }
            }
            HalloweenPromotionActivity.promotionShown = true

            if (FeatureConfig.doubleHints) {
                PrefUtils.putBoolean(this, "prefShowDoubleHints", true)
            }
        }

        // On a fresh install lastVersion is 0, so 33 is stored and upgraded stays false. A stored
        // value of 30 stores 33 and sets upgraded; a stored value of 33 skips the block.
        val lastVersion = PrefStore.get("paint_app_version_code", 0, Int::class.javaObjectType, PrefStore.defaultPreferences())
        if (33 > lastVersion) {
            PrefStore.put("paint_app_version_code", 33, PrefStore.defaultPreferences())
            upgraded = lastVersion != 0
            if (upgraded) {
                Log.i("PaintingApp", "onUpgrade")

                val firebaseAnalytics = analytics
                var country = "US"
                try {
                    country = Locale.getDefault().country
                } catch (e: Exception) { }
                firebaseAnalytics.setUserProperty("country", country)

                if (!FeatureConfig.enableSkin && PrefUtils.contains(this, "prefSkin")) {
                    PrefUtils.remove(this, "prefSkin")
                }

                if (FeatureConfig.doubleHints) {
                    PrefUtils.putBoolean(this, "prefShowDoubleHints", true)
                }
                // Migration work runs on the IO dispatcher; the version-install timestamp written
                // next does not wait for it to finish.
                scope.launch(Dispatchers.IO, block = UpgradeMigrationTask(this, null))
                PrefStore.put("paint_current_version_install_time", System.currentTimeMillis(), PrefStore.defaultPreferences())
            }
        }

        // Runs synchronously before deferredInit is posted, so the push SDK is configured before
        // onCreate returns.
        initExternalSdks()
        // The remaining SDK setup runs in a coroutine posted to the main looper
        Handler(mainLooper).post {
            scope.launch { deferredInit() }
        }
        // Created after deferredInit is posted but before that coroutine runs; showAppOpenAd
        // returns false while this is null.
        appOpenManager = AppOpenManager(this)
        initShowRecommendList()
    }


    /**
     * Configures the SmartCross push SDK (icons, colors, target activities, default banners and
     * text) and registers the push event listener.
     */
    private fun initExternalSdks() {
        // The notification sound is set only when one of the two push-sound flavor options is on;
        // otherwise it stays null.
        val soundUri: Uri? = if (!FlavorConfig.isPushSoundEnabled() && !FlavorConfig.isCustomPushSoundVariant()) {
            null
        } else {
            Uri.parse("android.resource://" + packageName + "/raw/" + R.raw.push)
        }

        SmartCross.init(applicationContext)
        SmartCross.getConfigInstance().apply {
            appKey = "YOUR_SMARTCROSS_APP_KEY"
            secret = ""
            iconSmallRes = R.drawable.ic_notification
            ContextCompat.getColor(this@PaintingApplication, R.color.notification_icon_color)
            buttonTextColor = if (FlavorConfig.transparentPushButton.value) null else ContextCompat.getColor(this@PaintingApplication, R.color.notification_button_color)
            iconRes = R.mipmap.ic_launcher
            contentIntentActivity = SplashActivity::class.java
            buttonIntentActivity = SplashActivity::class.java
            buttonTextTopIntent = if (FlavorConfig.transparentPushButton.value) ContextCompat.getColor(this@PaintingApplication, R.color.push_go_transparent_text_color) else null
            defaultBannerResIds = arrayOf(
                R.drawable.push_default_banner_1, R.drawable.push_default_banner_2, R.drawable.push_default_banner_3,
                R.drawable.push_default_banner_4, R.drawable.push_default_banner_5, R.drawable.push_default_banner_6
            ).toIntArray()
            val title = getString(R.string.push_default_title)
            val message = getString(R.string.push_default_subtitle)
            pushDefaultTitle = title
            pushDefaultMessage = message

            // Each enabled feature adds its file id. Event or news adds 112 only once, and news
            // also adds 117, so with event, badge and news on the list is 112, 115, 117.
            val resources: MutableList<Int> = ArrayList()
            if (FeatureConfig.enableEvent) {
                resources.add(112)
            } else if (FeatureConfig.enableNewsModule) {
                resources.add(112)
            }
            if (FeatureConfig.enableBadgeQuest) {
                resources.add(115)
            }
            if (FeatureConfig.enableDaily) {
                resources.add(116)
            }
            if (FeatureConfig.enableNewsModule) {
                resources.add(117)
            }
            // Clearing first keeps repeated configuration from piling up duplicate ids.
            fileIds.clear()
            for (id in resources.toIntArray()) {
                fileIds.add(id)
            }

            notificationSound = soundUri
        }
        PushEventHub.instance.listener = AppPushListener()

        // When this remote flag is on, pushKitShield gets a value that cycles yearly and hourLimit
        // gets the number of minutes in a day.
        FirebaseRemoteConfigManager.getInstance(this).apply {
            if (getBoolean("push_not_cover_test", defaults["push_not_cover_test"] as Boolean)) {
                val unit = TimeUnit.DAYS
                // Seconds since the epoch modulo 31,536,000, the seconds in 365 days, so the value
                // always lies in 0..31,535,999 and fits in an Int.
                val shield = System.currentTimeMillis() / 1000 % unit.toSeconds(365)
                SmartCross.getConfigInstance().apply {
                    pushKitShield = shield.toInt()
                    openPush = true
                    // unit.toMinutes(1) with DAYS is 1440.
                    hourLimit = unit.toMinutes(1).toInt()
                }
            }
        }
    }

    /**
     * True if the user preference is set, or if the finish-screen flag is on and at least 24 hours
     * have passed since install.
     */
    private fun initShowRecommendList() {
        showRecommendList = PrefUtils.getBoolean(this, "prefShowRecommendList", false)
                || (FeatureConfig.showRecommendListInFinishActivity && (AppInfo.getHoursSinceInstall() >= 24))
    }

    /**
     * A blank publisher id skips Smaato initialization entirely.
     */
    private fun initializeSmaatoSDK() {
        val publisherId = "YOUR_SMAATO_PUBLISHER_ID"
        if (publisherId.isBlank()) {
            return
        }
        SmaatoSdk.init(this, publisherId)
    }

    /**
     * Passes the Play Store URL for this package to OpenWrap. If the URL is malformed, the info
     * object is still set, just without a store URL.
     */
    private fun initOpenwrapSdk() {
        val pobApplicationInfo = POBApplicationInfo()
        try {
            val storeURL = URL("https://play.google.com/store/apps/details?id=$appPackageName")
            pobApplicationInfo.setStoreURL(storeURL)
        } catch (e: MalformedURLException) {
        }
        OpenWrapSDK.setApplicationInfo(pobApplicationInfo)
    }

    /**
     * Runs on the IO dispatcher after the main looper has handled the post from onCreate. Later
     * sections depend on earlier ones: the memory checks set lowMemoryDevice and blacklistedDevice
     * before PerformanceConfig and the ad SDKs read them.
     */
    private suspend fun deferredInit() {
        val facebookAppId = getString(R.string.facebook_app_id)
        val appLinkListener = DeferredAppLinkListener(this)
        // The deferred app link is fetched only when a Facebook app id is configured.
        if (!facebookAppId.isBlank()) {
            AppLinkData.fetchDeferredAppLinkData(applicationContext, AppLinkCompletionHandler(appLinkListener))
        }

        initializeSmaatoSDK()
        initOpenwrapSdk()

        // Counts down once per IP listener, two in all; IpResultTask waits on it with the two
        // result refs.
        val updateLatch = CountDownLatch(2)

        val ipv4Ref = Ref.ObjectRef<String>()
        ipv4Ref.element = ""
        val ipv6Ref = Ref.ObjectRef<String>()
        Ipv4Listener(ipv4Ref, this, updateLatch)
        Ipv6Listener(ipv6Ref, this, updateLatch)

        CoroutineScope(Dispatchers.IO).launch(block = IpResultTask(updateLatch, this, ipv4Ref, ipv6Ref, null))

        val context = applicationContext
        // Loads a config for each ad unit id into the shared cache, holding the map's lock for
        // each put. Units whose config is null are left out.
        for (adUnitId in AdConfigCache.adUnitIds) {
            val configs = AdConfigCache.configs
            synchronized(configs) {
                val config = AdConfigLoader.load(context, adUnitId)
                if (config != null) {
                    configs[adUnitId] = config
                }
            }
        }

        // Device names that are blacklisted only when total RAM is 1 GB or less; the match is
        // case-insensitive against Build.DEVICE.
        val list = arrayListOf("HWDRA-MG", "HWBG2", "Multilaser_E", "Multilaser_E_Lite",
                "ML-JI22-M7SQC_Plus", "ML-JI07-M7S-LITE", "pettyl", "j4corelte", "tiare", "mmh6lm", "A7_WF",
                "fortuna3gdtv", "fortunalte", "titan_udstv"
        )
        val list1 = arrayListOf("HWDRA-MG", "HWBG2", "pokerp", "pettyl", "ali",
                "ali_n", "fiji", "aljeter", "jeter", "aljeter_n", "channel", "albus", "potter", "potter_nt",
                "potter_n", "sanders", "sanders_n", "sanders_nt", "montana", "montana_n", "titan_udstv",
                "titan_umts", "titan_umtsds", "falcon_cdma", "falcon_umts", "falcon_umtsds", "addison", "ahannah",
                "hannah", "rhannah", "VLE5", "VLE5A", "tiare", "NE1", "Multilaser_E", "Multilaser_E_Lite",
                "ML-TI-MS40G", "j4corelte", "fortuna3g", "fortuna3gdtv", "fortunalte", "fortunave3g",
                "grandprimevelteltn", "grandprimeve3g", "grandprimeve3gdtv", "bali", "IRM_sprout", "blackjack",
                "B130DL", "B131DL", "Z6252", "Z6251", "AKT", "Apollo_8_4G_TMO", "austin", "ellis", "M0176_ND",
                "DKT", "SV55216", "Jupiter", "Bangkok_TF", "tonga", "Stratus_C7"
        )
        // Any match in this longer list marks the device as both blacklisted and low-memory,
        // whatever its RAM.
        for (device in list1) {
            if (device.equals(Build.DEVICE, true)) {
                blacklistedDevice = true
                lowMemoryDevice = true
                break
            }
        }

        // The bucket label sent to analytics; it stays "NaN" if the activity manager is
        // unavailable or an exception occurs.
        var memLF = "NaN"
        // Devices from the short list with 1 GB or less skip the memory report
        var reportMemory = true
        try {
            val longImageLen = PaintingTaskView.getScreenWidth(this@PaintingApplication)
            val mem = Runtime.getRuntime().maxMemory() / 1024 / 1024
            // A 720-pixel-wide screen with a 256 MB max heap counts as low-memory; the same screen
            // with a 512 MB heap does not, unless the RAM check below applies.
            if (longImageLen <= 770 && mem <= 384L || Build.MODEL == "SM-T510") {
                lowMemoryDevice = true
            }
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            if (null != activityManager) {
                val mi = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(mi)
                // totalMem is in bytes; three divisions by 1024 give gigabytes as a float.
                totalMemoryGb = mi.totalMem.toFloat() / 1024 / 1024 / 1024
                AppLog.d("PaintingApp", "totalMem $totalMemoryGb")
                if (totalMemoryGb < 1.5) {
                    lowMemoryDevice = true
                }

                // Checked after the heuristics so that a stored preference wins in either
                // direction, even after a list match set the flag.
                if (PrefUtils.getPreferences().contains("prefForceLowDevice")) {
                    lowMemoryDevice = PrefUtils.getBoolean(applicationContext, "prefForceLowDevice", false)
                }

                // Only a device not already blacklisted, with 1 GB or less and on the short list,
                // takes this branch, and it sends no memory report.
                if (totalMemoryGb <= 1.0f && !blacklistedDevice && list.any { it.equals(Build.DEVICE, true) }) {
                    blacklistedDevice = true
                    reportMemory = false
                } else {
                    // Each bucket takes the first bound that fits: 1.8 GB gives "2G", 3.7 GB gives
                    // "4G", and exactly 4.0 GB gives "5G" because the 4G bound is strict.
                    memLF = when {
                        totalMemoryGb <= 1.0f -> "1G"
                        totalMemoryGb.toDouble() <= 1.5 -> "1_5G"
                        totalMemoryGb <= 2.0f -> "2G"
                        totalMemoryGb.toDouble() <= 2.5 -> "2_5G"
                        totalMemoryGb <= 3.0f -> "3G"
                        totalMemoryGb.toDouble() <= 3.5 -> "3_5G"
                        totalMemoryGb < 4.0f -> "4G"
                        totalMemoryGb <= 5.0f -> "5G"
                        else -> "BigThan5G"
                    }
                }
            }
        } catch (e: Exception) {
            CrashReporter.report(e)
            memLF = "NaN"
        }
        // Sets the user property and logs an event named after the bucket, for example Mem_2G.
        if (reportMemory) {
            analytics.setUserProperty("totalMemory", memLF)
            analytics.logEvent("Mem_$memLF", null)
        }
        resources?.getString(com.bytedance.R.string.app_name)

        if (FeatureConfig.showAdIdToast) {
            AdDebugSettings.showAdId = true
            AdSettings.showAdId = true
        }
        // The ad switch comes from the feature config; when it is off, AdManager is told straight
        // away.
        AdSettings.adsEnabled = FeatureConfig.ad_enable
        if (!AdSettings.adsEnabled) {
            AdManager.instance.onAdsDisabled()
        }
        AdSettings.paidEventListener = RevenueTracker.paidEventListener
        if (!skipNetworkConfigInit) {
            NetworkConfig.init(applicationContext)
        }
        // lowMemoryDevice is final at this point, so PerformanceConfig receives the computed
        // value.
        PerformanceConfig.listener = PerformanceListener(this)
        PerformanceConfig.lowMemoryDevice = lowMemoryDevice

        // AppLovin consent, AppLovin initialization and Amazon registration run only on devices
        // that are not blacklisted.
        if (!blacklistedDevice) {
            try {
                AppLovinPrivacySettings.setHasUserConsent(true, this)
            } catch (e: NullPointerException) {
                e.printStackTrace()
                CrashReporter.report(e)
            }
            val initConfigBuilder = AppLovinSdkInitializationConfiguration.builder("YOUR_APPLOVIN_SDK_KEY", this)
                    .setMediationProvider(AppLovinMediationProvider.MAX)

            val initConfig = initConfigBuilder.build()
            AppLovinSdk.getInstance(this).initialize(initConfig) { }
            try {
                val amazonId = "YOUR_AMAZON_APP_ID"
                AdRegistration.getInstance(amazonId, this)
                AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.MAX))
                AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
                AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
            } catch (e: Exception) {
                e.printStackTrace()
                CrashReporter.report(e)
            }
        }

        AssetPreloader.getInstance(this).preload()

        // First-run defaults. They run here, after onCreate has already written the version code,
        // so they use the firstLaunch value captured in onCreate.
        if (firstLaunch) {
            Log.i("PaintingApp", "onFirstOpen")

            PrefUtils.setBoolean("prefShowCompleteInLibraryDoAbTest", true)

            PrefUtils.setBoolean("prefAnimEffectThumbnail", FeatureConfig.paintAnimEffect)

            if (FlavorConfig.resetAllGuidesOnInstall()) {
                PrefUtils.putBoolean(this, "prefStartPaintGuideShown", false)
                PrefUtils.putBoolean(this, "prefPaintGuideShown", false)
                PrefUtils.putBoolean(this, "prefHintGuideShown", false)
                GuideManager.clear(this, "type_shared_preference")
            } else if (FlavorConfig.resetPaintGuideOnInstall()) {
                PrefUtils.putBoolean(this, "prefPaintGuideShown", false)
            }

            val firebaseAnalytics = analytics
            var country = "US"
            try {
                country = Locale.getDefault().country
            } catch (e: Exception) { }
            firebaseAnalytics.setUserProperty("country", country)

            // This timestamp is read back after the delay below to decide on the 36-hour local
            // notification.
            PrefUtils.putLong(System.currentTimeMillis(), this, "prefInstallTimestampMillis")
            PrefUtils.putInt(3, "prefHighlightAreaPattern", this)

            PrefUtils.putBoolean(this, "prefFinishedVibration", FeatureConfig.vibrateDefaultValue)

            PrefUtils.putBoolean(this, "prefReportedAccumulateMaxRevenue", false)
        }

        // Users who installed at least one full day ago are reported as "old".
        if (AppInfo.getDaysSinceInstall() > 0) {
            EventReporter.userType = "old"
        }
        val report = EventReporter.report
        report.setPackageName(packageName)
        var reportCountry = "US"
        try {
            reportCountry = Locale.getDefault().country
        } catch (e: Exception) { }
        report.setCountry(reportCountry)
        report.setVersion(33)
        EventReporter.reportToServer = PrefUtils.getBoolean(this, "prefEventReportToServer", false)
        // Turns the EventReportActivity component on or off to match the report-to-server
        // preference, without killing the app.
        packageManager.setComponentEnabledSetting(ComponentName(this, EventReportActivity::class.java),
                if (EventReporter.reportToServer) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP)

        report.setUid(DeviceUtils.getUid(this))

        // Every daily key that resolves to a preference name is reset to 0; keys that resolve to
        // null are skipped.
        for (key in DailyPrefKeys.keys) {
            val prefKey = DailyPrefKeys.resolve(key)
            if (prefKey != null) {
                PrefUtils.setInt(0, prefKey)
            }
        }
        // The ad-id debug display can also be turned on from a preference, in addition to the
        // feature flag.
        if (PrefUtils.getBoolean(applicationContext, "prefShowAdId", false)) {
            AdDebugSettings.showAdId = true
            AdSettings.showAdId = true
        }

        // Network country, falling back to the locale country
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // An empty or failed network country falls back to the locale country, then to "US".
        var networkCountry = ""
        try {
            networkCountry = telephonyManager.networkCountryIso
        } catch (e: Exception) { }
        if (TextUtils.isEmpty(networkCountry)) {
            networkCountry = "US"
            try {
                networkCountry = Locale.getDefault().country
            } catch (e: Exception) { }
        }
        val upperCountry = networkCountry.uppercase(Locale.ROOT)
        // Sets the region flag synchronously from the uppercased country before the asynchronous
        // region check runs.
        RegionConfig.inRegion = RegionConfig.countries.contains(upperCountry)
        val regionSource = FromCallableSource(RegionCallable()).subscribeOn(TaskSchedulers.io)
        // The RegionCallable runs on the IO scheduler, and RegionObserver receives its result on
        // the main scheduler along with the country code.
        ObserveOnSource(regionSource, MainSchedulers.main()).subscribe(RegionObserver(upperCountry))

        // Lifecycle callbacks are registered only at this point, so activities started earlier do
        // not update backgrounded or activityCount.
        registerActivityLifecycleCallbacks(this)
        // Creates the lazily initialized settings holder
        config
        // Reading config creates AppSettings once; later reads reuse it.
        DatabaseHolder.init()

        // Routes EventHub callbacks through the adapter before the pause below.
        EventHub.callback = CallbackAdapter(EventCallback)
        // Everything after this line runs at least five seconds after the earlier deferred setup.
        delay(5000)

        val pushMark = PrefUtils.getLong(this, "prefInstallTimestampMillis")
        // Whole hours since the install timestamp. Only values from 24 to 47 schedule the
        // notification, so 30 hours schedules it and 48 does not.
        val duration = (System.currentTimeMillis() - pushMark) / 3600000
        if (duration in 24L until 48L) {
            LocalNotifier.schedule(36)
        }

        VipCouponList.init()
        RevenueTracker.trackRevenue(0.0f)

        if (FeatureConfig.enableEvent) {
            EventItem.debuggingCardEventKey = PrefUtils.getString(this, "prefDebugCardEvent") ?: ""
            EventItem.debuggingAllPuzzleEvent = PrefUtils.getBoolean(this, "prefDebugAllPuzzleEvent", false)
        }

        // The static flag keeps the worker from being scheduled twice in this process;
        // remote-config flavors skip this step.
        if (!FlavorConfig.isRemoteConfigFlavor() && !LocalPushWorker.scheduled) {
            LocalPushWorker.scheduled = true
            LocalPushWorker.schedule(this)
        }
    }

    /** WorkManager starts from the app itself on its first use (LocalPushWorker), with its defaults. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /**
     * MultiDex must be installed before any class from a secondary dex is loaded.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    /**
     * Marks a return from the background when the app was hidden and the stored background
     * timestamp is more than 3000 ms old; a BaseActivity started 2 s after hiding does not count.
     */
    override fun onActivityStarted(activity: Activity) {
        if (backgrounded && activity is BaseActivity) {
            if (BaseActivity.backgroundTimestamp > 0 && System.currentTimeMillis() - BaseActivity.backgroundTimestamp > 3000) {
                BaseActivity.returnedFromBackground = true
            }
        }
        backgrounded = false
        if (activity is PaintingTaskListActivity) {
            (activity as PaintingTaskListActivity).startTimer()
        }

        if(activity !is SplashActivity)
            activityCount += 1
    }

    /**
     * Raised in onActivityStarted and lowered in onActivityStopped for every activity except
     * SplashActivity.
     */
    private var activityCount = 0

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    /**
     * Cancels and purges the list screen's timer; onActivityStarted restarts it.
     */
    override fun onActivityStopped(activity: Activity) {
        if (activity is PaintingTaskListActivity) {
            (activity as PaintingTaskListActivity).let {
                it.timer?.cancel()
                it.timer?.purge()
            }
        }

        if(activity !is SplashActivity)
            activityCount -= 1
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * TRIM_MEMORY_UI_HIDDEN is the signal that the UI has gone to the background; every level is
     * also passed to Glide's memory cache.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        if (level == TRIM_MEMORY_UI_HIDDEN) {
            backgrounded = true
            EventReporter.setForeground(false)
        }

        try {
            Glide.get(this).trimMemory(level)
        } catch (e: Exception) {
            CrashReporter.report(e)
        }
    }

    /**
     * Clears Glide's whole memory cache; failures are reported, not thrown.
     */
    override fun onLowMemory() {
        super.onLowMemory()

        try {
            Glide.get(this).clearMemory()
        } catch (e: Exception) {
            CrashReporter.report(e)
        }
    }

    /**
     * Cancels all coroutines in the app scope, including deferredInit if it is still running.
     */
    override fun onTerminate() {
        super.onTerminate()

        scope.cancel()
    }


    /**
     * Returns true only when an available ad was handed to the current activity. If an ad is
     * already showing or none is available for adId, it starts a fetch and returns false; an
     * available ad with no current activity also returns false, without fetching.
     */
    fun showAppOpenAd(listener: AdManager.ShowListener?, adId: String): Boolean {
        appOpenManager?.let{ aom ->
            if (!aom.isShowingAd && aom.isAdAvailable(adId)) {
                val cb = AppOpenAdContentCallback(aom, adId, listener)
                val availableAd = aom.appOpenAdMap[adId]!!.appOpenAd
                availableAd.fullScreenContentCallback = cb
                aom.currentActivity?.let { activity ->
                    availableAd.show(activity)
                    return true
                }
            }else{
                aom.fetchAd(null, adId)
            }
        }

        return false
    }

}
