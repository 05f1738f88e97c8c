package com.ixvonix.lib

/** Reads and writes the app's default preferences by key. */
object PreferenceHelper {
    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = PrefUtils.getPreferences().getBoolean(key, default)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = PrefUtils.getPreferences().edit().putBoolean(key, value).apply()

    /** A copy of the stored set, empty when none is stored. */
    @JvmStatic
    fun getStringSet(key: String): HashSet<String> = HashSet(PrefUtils.getPreferences().getStringSet(key, null) ?: emptySet())

    @JvmStatic
    fun putStringSet(key: String, value: Set<String>) = PrefUtils.getPreferences().edit().putStringSet(key, value).apply()
}
