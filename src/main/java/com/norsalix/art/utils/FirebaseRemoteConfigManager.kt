package com.norsalix.art.utils

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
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
        // The event tab in its first layout.
        "new_event_ui_enable" to false,
        // The seven check-in days: hints on some days, ad tickets on others, both on the last.
        "checkin_reward" to """{"signInfoList":[{"dayIndex":1,"hintCount":1},{"dayIndex":2,"adCount":1},""" +
            """{"dayIndex":3,"hintCount":2},{"dayIndex":4,"adCount":1},{"dayIndex":5,"hintCount":3},""" +
            """{"dayIndex":6,"adCount":2},{"dayIndex":7,"hintCount":5,"adCount":2}]}"""
    )
    private val remoteConfig = FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(defaults) }

    private fun has(key: String) = remoteConfig.getKeysByPrefix(key).contains(key)

    fun getString(key: String, default: String): String = if (has(key)) remoteConfig.getString(key) else default

    fun getBoolean(key: String, default: Boolean): Boolean = if (has(key)) remoteConfig.getBoolean(key) else default

    fun isPropsCountEnabled(): Boolean = getBoolean("props_count_enable", false)

    fun isHalloweenStoreEnabled(): Boolean = remoteConfig.getBoolean("enable_halloween_store")

    fun isNewEventTabEnabled(): Boolean = remoteConfig.getBoolean("enable_new_event_tab")

    /** The daily tasks from remote key "task_list_config"; null while it is unset or unreadable. */
    fun getTaskListConfig(): TaskListConfig? =
        runCatching { Gson().fromJson(getString("task_list_config", ""), TaskListConfig::class.java) }.getOrNull()

    companion object {
        private val instance by lazy { FirebaseRemoteConfigManager() }

        @JvmStatic
        fun getInstance(context: Context? = null) = instance
    }
}
