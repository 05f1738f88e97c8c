package com.norsalix.art.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.paint.by.numbers.color.`fun`.R

/**
 * Renders the badge poster: puts the loaded picture into the poster view, draws the view at the
 * picture's size, hands that bitmap to [onShare] and then calls [onSave].
 */
class PosterTarget(private val posterView: View, private val onShare: (Bitmap) -> Any?, private val onSave: () -> Any?) :
    CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        posterView.findViewById<ImageView>(R.id.iv_poster).setImageBitmap(resource)
        posterView.measure(View.MeasureSpec.makeMeasureSpec(resource.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(resource.height, View.MeasureSpec.EXACTLY))
        posterView.layout(0, 0, resource.width, resource.height)
        val poster = Bitmap.createBitmap(resource.width, resource.height, Bitmap.Config.ARGB_8888)
        posterView.draw(Canvas(poster))
        onShare(poster)
        onSave()
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
