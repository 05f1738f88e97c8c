package com.ixvonix.lib

/** Reads and writes the app's default preferences by key. */
object PreferenceHelper {
    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = PrefUtils.getPreferences().getBoolean(key, default)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = PrefUtils.getPreferences().edit().putBoolean(key, value).apply()
}
