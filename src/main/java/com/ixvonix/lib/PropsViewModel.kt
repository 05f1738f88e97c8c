/*
 * Exposes a stored count as LiveData. It starts with the stored value, reads the value again
 * whenever it becomes active, and while observed follows changes through a preferences listener.
 */
package com.ixvonix.lib

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

/** The event props held (pref "prefEventsPropsCount"), told again on each change. */
class PropsViewModel : ViewModel() {
    private val prefs = PrefUtils.getPreferences()

    val propsLiveData: LiveData<Int> = object : LiveData<Int>(prefs.getInt(KEY, 0)) {
        // The listener is called for every changed key, but only this key updates the value.
        private val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == KEY) value = prefs.getInt(KEY, 0)
        }

        override fun onActive() {
            val current = prefs.getInt(KEY, 0)
            // This picks up writes made while nobody observed and the listener was off. The
            // comparison avoids sending the unchanged value again.
            if (value != current) value = current
            prefs.registerOnSharedPreferenceChangeListener(listener)
        }

        // Unregistered once no observer is active, so no updates run while nobody observes.
        override fun onInactive() = prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    private companion object {
        const val KEY = "prefEventsPropsCount"
    }
}
