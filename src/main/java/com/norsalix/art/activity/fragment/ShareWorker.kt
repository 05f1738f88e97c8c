package com.norsalix.art.activity.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.Glide
import com.ixvonix.lib.MediaStoreUtils

/**
 * Shares a picture from the web: fetches it (blocking, off the main thread), puts it in the gallery
 * and offers it to the apps that take an image.
 */
class ShareWorker(private val activity: Activity) {
    fun share(task: ConstellationShareTask) = shareImage(task.url, task.title)

    fun shareImage(url: String, title: String?) {
        val bitmap: Bitmap = Glide.with(activity).asBitmap().load(url).submit().get()
        val uri = MediaStoreUtils.insertImage(activity.contentResolver, bitmap, title, title) ?: return
        val send = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
        activity.runOnUiThread { activity.startActivity(Intent.createChooser(send, title)) }
    }
}
