/*
 * Feeds PrefStringSetFlow fixed flows of Preferences and collects one emitted set per upstream
 * value.
 */
package com.ixvonix.lib

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.preferencesOf
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PrefStringSetFlowTest {

    /** JOBS F27: the stored set, else the default, else an empty set. */
    @Test
    fun emitsTheSetOrTheDefault() = runBlocking {
        // Stored under the key the flow reads.
        val stored = preferencesOf(stringSetPreferencesKey("prefCardEventIabTaskIdSet") to setOf("t1"))
        val prefs = flowOf(stored, emptyPreferences())
        // The second value lacks the key, so the default set is emitted.
        assertEquals(listOf(setOf("t1"), setOf("d")), PrefStringSetFlow(prefs, setOf("d")).toList())
        // A null default with no stored set gives an empty set, not null.
        assertEquals(listOf(emptySet<String>()), PrefStringSetFlow(flowOf(emptyPreferences()), null).toList())
    }
}
