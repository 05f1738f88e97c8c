/*
 * Static shortcuts, callable from Java through @JvmStatic, for reading and writing one
 * SharedPreferences store: the one PrefStore.defaultPreferences() returns. Every method ends in
 * getPreferences() and fetches the store again on each call. Several overloads call one another,
 * so putBoolean and put end in setBoolean, and putInt ends in setInt. Writes use edit()...apply(),
 * which updates the in-memory values at once and saves to disk in the background, so a read right
 * after a write sees the new value.
 */
package com.ixvonix.lib

import android.content.Context
import android.content.SharedPreferences

/**
 * Shortcuts on the app's default preferences. The argument order differs between methods, as
 * their callers write them.
 */
object PrefUtils {
    /**
     * Every other member reaches the store through here, so a change of store here moves all of
     * them at once.
     */
    @JvmStatic
    fun getPreferences(): SharedPreferences = PrefStore.defaultPreferences()

    @JvmStatic
    fun getPrefs(): SharedPreferences = getPreferences()

    @JvmStatic
    fun getBoolean(key: String, default: Boolean) = getPreferences().getBoolean(key, default)

    @JvmStatic
    fun setBoolean(key: String, value: Boolean) = getPreferences().edit().putBoolean(key, value).apply()

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) = setBoolean(key, value)

    @JvmStatic
    fun getBoolean(context: Context, key: String, default: Boolean) = getPreferences().getBoolean(key, default)

    @JvmStatic
    fun putLong(value: Long, context: Context, key: String) = getPreferences().edit().putLong(key, value).apply()

    /**
     * Returns 0 when the key is absent.
     */
    @JvmStatic
    fun getLong(context: Context, key: String) = getPreferences().getLong(key, 0L)

    @JvmStatic
    fun setInt(value: Int, key: String) = getPreferences().edit().putInt(key, value).apply()

    @JvmStatic
    fun putInt(value: Int, key: String, context: Context) = setInt(value, key)

    /**
     * Returns null when the key is absent, since no default is taken.
     */
    @JvmStatic
    fun getString(context: Context, key: String): String? = getPreferences().getString(key, null)

    @JvmStatic
    fun contains(context: Context, key: String) = getPreferences().contains(key)

    @JvmStatic
    fun remove(context: Context, key: String) = getPreferences().edit().remove(key).apply()

    /**
     * Remove it with unregisterChangeListener, passing the same listener object.
     */
    @JvmStatic
    fun registerChangeListener(context: Context, listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        getPreferences().registerOnSharedPreferenceChangeListener(listener)

    @JvmStatic
    fun unregisterChangeListener(context: Context, listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        getPreferences().unregisterOnSharedPreferenceChangeListener(listener)

    @JvmStatic
    fun put(context: Context, key: String, value: Boolean) = setBoolean(key, value)

    @JvmStatic
    fun getStringSet(context: Context, key: String): HashSet<String> = getStringSet(key)

    @JvmStatic
    fun putStringSet(context: Context, key: String, value: Set<String>) = putStringSet(key, value)

    @JvmStatic
    fun getString(key: String): String? = getPreferences().getString(key, null)

    /** A copy of the stored string set, empty when none. */
    @JvmStatic
    fun getStringSet(key: String): HashSet<String> = HashSet(getPreferences().getStringSet(key, null) ?: emptySet())

    /**
     * Stores the set as given. A set read through getStringSet here is already a copy, so it can
     * be changed and stored back.
     */
    @JvmStatic
    fun putStringSet(key: String, value: Set<String>) = getPreferences().edit().putStringSet(key, value).apply()
}
