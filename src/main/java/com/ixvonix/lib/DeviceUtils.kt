package com.ixvonix.lib

import android.content.Context
import android.provider.Settings
import java.util.UUID

/** Device facts. */
object DeviceUtils {
    fun isTablet(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600

    /** The Android id, or a random id kept in prefs where the device gives none. */
    fun getUid(context: Context): String {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.takeIf { it.isNotEmpty() }?.let { return it }
        return PrefUtils.getString(context, "prefUid") ?: UUID.randomUUID().toString().also {
            PrefUtils.getPreferences().edit().putString("prefUid", it).apply()
        }
    }
}
