package com.ixvonix.lib

import android.content.Context

/** Lists the bundled assets once, so that later lookups need not ask the asset manager. */
class AssetPreloader private constructor(private val context: Context) {
    var assetNames: List<String> = emptyList()
        private set

    fun preload() {
        assetNames = context.assets.list("")?.toList() ?: emptyList()
    }

    companion object {
        private var instance: AssetPreloader? = null

        @Synchronized
        fun getInstance(context: Context) = instance ?: AssetPreloader(context.applicationContext).also { instance = it }
    }
}
