package com.norsalix.art.activity.fragment

import android.graphics.Bitmap
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.ixvonix.lib.MediaStoreUtils
import com.paint.by.numbers.color.`fun`.R

/** Saves the badge picture at this URL to the gallery (blocking, off the main thread) and says how it went. */
fun String.downloadBadgeFile(activity: AppCompatActivity) {
    val saved = runCatching {
        val bitmap: Bitmap = Glide.with(activity).asBitmap().load(this).submit().get()
        MediaStoreUtils.insertImage(activity.contentResolver, bitmap, "badge", activity.getString(com.bytedance.R.string.app_name))
    }.getOrNull()
    activity.runOnUiThread {
        Toast.makeText(activity, if (saved != null) R.string.toast_message_download_success else R.string.toast_message_download_fail,
            Toast.LENGTH_SHORT).show()
    }
}
