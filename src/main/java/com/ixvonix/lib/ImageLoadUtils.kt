package com.ixvonix.lib

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads pictures from the web into image views. */
object ImageLoadUtils {
    /** The picture, or the fallback drawable when it fails to load. */
    fun loadWithFallback(view: ImageView, url: String, fallbackRes: Int) {
        if (!CommonUtils.isValidContext(view.context)) return
        Glide.with(view).load(url).error(fallbackRes).into(view)
    }
}
