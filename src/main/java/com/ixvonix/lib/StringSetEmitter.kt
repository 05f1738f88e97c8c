/*
 * Emits, for each Preferences snapshot, the string set stored under prefKey to the wrapped
 * collector.
 */
package com.ixvonix.lib

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class StringSetEmitter(
    private val collector: FlowCollector<Set<String>>,
    private val prefKey: String,
    private val defaultValue: Set<String>?) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val string = stringSetPreferencesKey(prefKey)
        // A missing key falls back to defaultValue, and a null default falls back to an empty set,
        // so a null is never emitted.
        var stringSet: Set<String> = value[string] ?: defaultValue ?: emptySet()
        collector.emit(stringSet)
    }
}
