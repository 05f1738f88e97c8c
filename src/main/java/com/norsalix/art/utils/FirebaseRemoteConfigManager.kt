package com.norsalix.art.utils

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.ValuePair
import com.norsalix.art.model.TaskListConfig

/**
 * Remote config with the app's defaults: a key that remote config holds reads its value, any other
 * key reads the default the caller gives.
 */
class FirebaseRemoteConfigManager private constructor() {
    val defaults: Map<String, Any> = mapOf(
        "show_complete_in_library" to "off",
        "push_not_cover_test" to false,
        "enable_halloween_store" to true,
        "enable_new_event_tab" to false,
        "yearly_subscription_freetrial_enable" to true,
        // A picture unlock asks through the watch-ad dialog before its ad.
        "show_unlockimage_dialog" to "on",
        // The event tab in its first layout.
        "new_event_ui_enable" to false,
        // The seven check-in days: hints on some days, ad tickets on others, both on the last.
        "checkin_reward" to """{"signInfoList":[{"dayIndex":1,"hintCount":1},{"dayIndex":2,"adCount":1},""" +
            """{"dayIndex":3,"hintCount":2},{"dayIndex":4,"adCount":1},{"dayIndex":5,"hintCount":3},""" +
            """{"dayIndex":6,"adCount":2},{"dayIndex":7,"hintCount":5,"adCount":2}]}""",
        // The developer screen opens on builds whose version code is at least this.
        "admin_version_code" to 0L,
        "auto_change_color" to true,
        "enable_settings_store" to true,
        "show_event_tab_store" to false,
        "enable_rate_us_dialog" to true,
        "rate_us_finish_count" to 3L,
        // Hints for the widget's hint reward and for its ad reward.
        "widget_hint_reward" to 1L,
        "widget_ad_reward" to 2L
    )

    /** Every key and value the app reads from remote config, for the verification screen. */
    @JvmField
    val configMap = HashMap<String, Any>(defaults)

    /** When remote values last arrived, in ms; 0 while none has. */
    @JvmField
    var receivedTime = 0L
    private val remoteConfig = FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(defaults) }

    private fun has(key: String) = remoteConfig.getKeysByPrefix(key).contains(key)

    fun getString(key: String, default: String): String = if (has(key)) remoteConfig.getString(key) else default

    fun getBoolean(key: String, default: Boolean): Boolean = if (has(key)) remoteConfig.getBoolean(key) else default

    fun getLong(key: String, default: Long): Long = if (has(key)) remoteConfig.getLong(key) else default

    /** The auto-change-colour switch: the user's choice, else the remote default. */
    fun isAutoChangeColorOn(context: Context): Boolean =
        PrefUtils.getBoolean(context, "prefAutoChangeColor", getBoolean("auto_change_color", true))

    /** Whether the settings store row may show after the first launch. */
    fun isDefaultEnabled(): Boolean = getBoolean("enable_settings_store", true)

    /** Whether the store row shows with the new event tab. */
    fun isEventTabVisible(): Boolean = getBoolean("show_event_tab_store", false)

    /** The widget rewards: hints for the hint reward first, for the ad reward second. */
    fun getWidgetRewardConfig(): ValuePair =
        ValuePair(getLong("widget_hint_reward", 1L).toInt(), getLong("widget_ad_reward", 2L).toInt())

    fun isPropsCountEnabled(): Boolean = getBoolean("props_count_enable", false)

    fun isHalloweenStoreEnabled(): Boolean = remoteConfig.getBoolean("enable_halloween_store")

    fun isNewEventTabEnabled(): Boolean = remoteConfig.getBoolean("enable_new_event_tab")

    /** Whether the stores show the monthly price per week. */
    fun isWeeklyPriceEnabled(): Boolean = getBoolean("weekly_price_enable", false)
    /** The watch-ad dialog waits its whole countdown for an ad, asking for a second one halfway. */
    fun isExtendedAdWaitEnabled(): Boolean = getBoolean("extended_ad_wait", false)

    /** Remote config counts this install as a new user (it gets no diamond unlock). */
    fun isNewUser(): Boolean = getBoolean("is_new_user", false)

    /** A picture whose unlock ad was watched opens again after a "continue" ad. */
    fun isContinueAdEnabled(): Boolean = getBoolean("continue_ad_enable", false)

    /** Picture unlocks use the interstitial ad placement. */
    fun isInterstitialUnlockEnabled(): Boolean = getBoolean("unlock_inter_enable", false)

    /** The daily tasks from remote key "task_list_config"; null while it is unset or unreadable. */
    fun getTaskListConfig(): TaskListConfig? =
        runCatching { Gson().fromJson(getString("task_list_config", ""), TaskListConfig::class.java) }.getOrNull()

    /** The key of the Easter event's pictures, from remote key "easter_event_key"; empty while unset. */
    fun getEasterEventKey(): String = getString("easter_event_key", "")

    companion object {
        private val shared by lazy { FirebaseRemoteConfigManager() }

        /** The companion itself, as the shared click handler names it. */
        @JvmField
        val companion = this

        @JvmStatic
        @JvmOverloads
        fun getInstance(context: Context? = null) = shared

        @JvmStatic
        fun getDefault() = shared
    }
}
