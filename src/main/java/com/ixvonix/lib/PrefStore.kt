package com.ixvonix.lib

import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Typed reads and writes on a SharedPreferences file, by default the app's default preferences.
 */
object PrefStore {
    fun defaultPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppHolder.application)

    /** The type picks the getter: Long, Int, Boolean, Float, else String. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T, type: Class<T>, prefs: SharedPreferences): T = when (type) {
        java.lang.Long::class.java -> prefs.getLong(key, default as Long)
        java.lang.Integer::class.java -> prefs.getInt(key, default as Int)
        java.lang.Boolean::class.java -> prefs.getBoolean(key, default as Boolean)
        java.lang.Float::class.java -> prefs.getFloat(key, default as Float)
        else -> prefs.getString(key, default as String?)
    } as T

    fun put(key: String, value: Any, prefs: SharedPreferences) {
        val editor = prefs.edit()
        when (value) {
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
