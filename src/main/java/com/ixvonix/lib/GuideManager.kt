package com.ixvonix.lib

import android.content.Context

/** The "already shown" marks of the app's guides. */
object GuideManager {
    /** For "type_shared_preference", removes every guide mark kept in the default prefs. */
    fun clear(context: Context, type: String) {
        if (type != "type_shared_preference") {
            return
        }
        val prefs = PrefUtils.getPreferences()
        val editor = prefs.edit()
        prefs.all.keys.filter { it.contains("Guide") }.forEach { editor.remove(it) }
        editor.apply()
    }
}
