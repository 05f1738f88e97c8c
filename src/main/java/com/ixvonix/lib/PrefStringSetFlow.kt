/*
 * Turns a stream of Preferences into the string set stored under a fixed key, using
 * StringSetEmitter with the given fallback.
 */
package com.ixvonix.lib

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrefStringSetFlow(private val upstream: Flow<Preferences>, private val defaultValue: Set<String>?) : Flow<Set<String>> {

    private val prefKey = "prefCardEventIabTaskIdSet"
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        upstream.collect(StringSetEmitter(collector, prefKey, defaultValue))


    }
}
