package com.ixvonix.lib

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/** Loads pictures from the web into views, as their content or their background. */
object ImageLoader {
    /** The request for a picture into the view, to be sized and started by the caller. */
    @JvmStatic
    fun load(view: ImageView, url: String) = Glide.with(view).load(url)

    @JvmStatic
    fun loadImage(view: ImageView, url: String, listener: RequestListener<Drawable>?) {
        if (!CommonUtils.isValidContext(view.context)) return
        Glide.with(view).load(url).listener(listener).into(view)
    }

    @JvmStatic
    fun loadBackground(view: View, url: String) {
        if (!CommonUtils.isValidContext(view.context)) return
        Glide.with(view).load(url).into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {}

            override fun onResourceCleared(placeholder: Drawable?) {}
        })
    }
}
