package com.ixvonix.lib

import android.content.Context

/** Reads the app's default preferences by key. */
object PreferenceUtils {
    @JvmStatic
    fun getBoolean(context: Context, key: String, default: Boolean) = PrefUtils.getPreferences().getBoolean(key, default)
}
