package com.ixvonix.lib

import android.content.Context
import android.graphics.Typeface

/**
 * Fonts from the app's assets, each loaded once.
 */
class TypefaceManager {
    companion object {
        private val cache = HashMap<String, Typeface>()

        fun getTypeface(context: Context, assetName: String): Typeface =
            cache.getOrPut(assetName) { Typeface.createFromAsset(context.assets, assetName) }
    }
}
