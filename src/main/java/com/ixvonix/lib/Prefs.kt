package com.ixvonix.lib

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/** Counts kept in a [PrefGroup] file. */
object Prefs {
    /** The stored count, or the default (0 when none). */
    fun read(context: Context, group: PrefGroup, key: String, default: Int?): Flow<Int> =
        flow { emit(group.preferences(context).getInt(key, default ?: 0)) }

    fun write(context: Context, group: PrefGroup, key: String, value: Int) =
        group.preferences(context).edit().putInt(key, value).apply()
}

/** The first value of the flow. */
suspend fun <T> awaitResult(flow: Flow<T>): T = flow.first()
