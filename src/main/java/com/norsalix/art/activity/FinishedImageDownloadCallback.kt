/*
 * Saves a finished painting to the device image store and passes the resulting URI string to the
 * emitter. When custom text is present and the layout exists, the on-screen layout is drawn into a
 * new ARGB_8888 bitmap and saved as it looks. Otherwise the task's finish image is copied,
 * watermarked if needed, and saved. Both paths recycle their bitmap after insertion and then emit
 * the URI.
 */
package com.norsalix.art.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore.Images.Media as ImageSaver
import com.bytedance.R
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.AsyncResult
import com.ixvonix.lib.AsyncResultSource
import com.ixvonix.lib.AppLog
import com.ixvonix.lib.WatermarkHelper

class FinishedImageDownloadCallback(private val activity: TaskFinishedWithRecommendListActivity): AsyncResultSource<String> {
    override fun onResult(callback: AsyncResult.Emitter<String>) {
        // Start time for the duration logged once the non-custom-text save completes.
        val saveTs = System.currentTimeMillis()
        activity.paintingTask?.let { task ->
            val layout = activity.contentView
            if (activity.hasCustomText) {
                val content = activity.editText?.text
                // With custom text entered, save a snapshot of the edited layout instead
                if (content != null && content.isNotEmpty() && layout != null) {
                    val pngImage = Bitmap.createBitmap(
                        layout.width,
                        layout.height,
                        Bitmap.Config.ARGB_8888
                    )

                    layout.draw(Canvas(pngImage))

                    val url = ImageSaver.insertImage(
                        activity.contentResolver, pngImage,
                        task.title, activity.getString(R.string.app_name)
                    )
                    // Recycling comes only after insertImage has written the pixels, because
                    // freeing them earlier would leave nothing to save.
                    pngImage.recycle()
                    callback.onSuccess(url)
                    return
                }
            }

            // Copying with the mutable flag gives a separate bitmap that can be drawn onto, so the
            // watermark never touches the task's own image.
            val pngImage = task.getFinishImage(activity)?.copy(Bitmap.Config.ARGB_8888, true)!!

            if (AppConfig.enableWaterMarkAD && !activity.isWatermarkRemoved) {
                WatermarkHelper.addWatermark(activity, pngImage, activity.watermarkStyle)
            }

            val url = ImageSaver.insertImage(
                activity.contentResolver, pngImage,
                task.title, activity.getString(R.string.app_name)
            )
            pngImage.recycle()

            AppLog.d(TAG, "downloadFinishedImage take ${System.currentTimeMillis() - saveTs} ms")
            callback.onSuccess(url)
        }
    }

    companion object {
        private const val TAG = "TaskFinishedWithRecommendListActivity"
    }
}
