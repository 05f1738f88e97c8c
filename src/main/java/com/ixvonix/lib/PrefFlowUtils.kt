package com.ixvonix.lib

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Counts in a [PrefGroup] file as flows. */
object PrefFlowUtils {
    /** The stored count (the default, or 0, when none) now and after each change. */
    fun observe(context: Context, group: PrefGroup, key: String, default: Int?): Flow<Int> = callbackFlow {
        val prefs = group.preferences(context)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { changed, changedKey ->
            if (changedKey == key) trySend(changed.getInt(key, default ?: 0))
        }
        trySend(prefs.getInt(key, default ?: 0))
        prefs.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
