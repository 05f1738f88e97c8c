/*
 * Static helpers for the default SharedPreferences, the file that PreferenceManager names after
 * the app's package. Most methods take a Context and look the store up again on each call.
 * getPrefs, and saveDailyQuestLevel through it, take the context from ContextHolder.contextRef at
 * each call instead.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's default SharedPreferences. getPrefs reads them through the application context.
 */
@SuppressWarnings("deprecation")
public final class PrefsUtils {

    public static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(ContextHolder.contextRef.get());
    }

    public static boolean contains(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).contains(key);
    }

    public static String getString(Context context, String key) {
        // Returns null when the key is absent.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * The default comes first and the context last, and defaultValue is returned when the key is
     * absent.
     */
    public static int getInt(int defaultValue, String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    /** A copy of the stored set, which the caller may change and put back. */
    public static HashSet<String> getStringSet(Context context, String key) {
        // With Collections.emptySet() as the default, a missing key gives an empty copy instead of
        // null.
        return new HashSet<>(PreferenceManager.getDefaultSharedPreferences(context).getStringSet(key, Collections.emptySet()));
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(key, value).apply();
    }

    /** Stores the daily quest level reached under the key. */
    public static void saveDailyQuestLevel(int level, String key) {
        // Writes through getPrefs, so no Context is needed, and apply saves in the background.
        getPrefs().edit().putInt(key, level).apply();
    }
}
