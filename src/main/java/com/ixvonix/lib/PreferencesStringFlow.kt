/*
 * Exposes a single string preference as a flow by collecting the upstream Preferences flow through
 * a PreferencesMapCollector bound to a fixed key.
 */
package com.ixvonix.lib

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferencesStringFlow(@JvmField val upstream: Flow<Preferences>) : Flow<String?> {
	@JvmField
	val preferenceKey = "com.moloco.sdk.mref"
	
	override suspend fun collect(collector: FlowCollector<String?>) {
		upstream.collect(PreferencesMapCollector(collector, preferenceKey))
	}
}
