/*
 * Maps each Preferences snapshot to the string stored under preferenceKey and passes it
 * downstream; if the key is missing, null is passed on.
 */
package com.ixvonix.lib

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

import kotlinx.coroutines.flow.FlowCollector

	class PreferencesMapCollector(
		@JvmField val downstream: FlowCollector<String?>, @JvmField val preferenceKey: String
	) : FlowCollector<Preferences> {
		override suspend fun emit(value: Preferences) {
			downstream.emit(value[stringPreferencesKey(preferenceKey)]) }
	}
