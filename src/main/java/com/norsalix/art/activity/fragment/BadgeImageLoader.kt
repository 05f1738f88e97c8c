/*
 * Shows a badge picture in the given view. The view is made visible first, then one of three
 * sources is chosen in order: an animated GIF loaded through Glide, a still image URL passed to a
 * loader that has a fallback, or the built-in quest badge drawable.
 */
package com.norsalix.art.activity.fragment

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixvonix.lib.CommonUtils
import com.ixvonix.lib.ImageLoadUtils
import com.paint.by.numbers.color.`fun`.R
import com.norsalix.art.tasklist.BadgeImageData

class BadgeImageLoader(private val view: View?) : (BadgeImageData?) -> Unit {
    override fun invoke(imageData: BadgeImageData?) {
        // This runs even when the data is null or the view is not an ImageView, so the view
        // appears either way.
        view?.visibility = View.VISIBLE
        val imageView = view as? ImageView
        // When both URLs are set, the GIF wins.
        if (imageData?.gifUrl != null) {
            if (imageView != null && CommonUtils.isValidContext(imageView.context)) {
                Glide.with(imageView.context)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .load(imageData.gifUrl ?: "")
                    .error(R.drawable.ic_badge_quest_library)
                    .into(imageView)
            }
        } else if (imageData?.imageUrl != null) {
            if (imageView != null) {
                ImageLoadUtils.loadWithFallback(
                    imageView,
                    imageData.imageUrl ?: "",
                    R.drawable.ic_badge_quest_library
                )
            }
        } else {
            // Null data also lands here and gets the default badge.
            imageView?.setImageResource(R.drawable.ic_badge_quest_library)
        }
    }
}
