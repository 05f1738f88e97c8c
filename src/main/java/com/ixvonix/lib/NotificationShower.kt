/*
 * Loads the images for a local push notification and then posts it on the main thread in one of
 * three styles. In-progress mode uses the saved preview of a randomly chosen running painting task
 * as a banner, while other modes load the optional remote image URL. Loaded bitmaps are written
 * into the caller's Ref holders, so the caller can read them afterward. Image failures are sent to
 * the crash reporter instead of stopping the notification.
 */
package com.ixvonix.lib

import android.app.PendingIntent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.paint.by.numbers.color.`fun`.R
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.worker.LocalPushWorker
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun CoroutineScope.showNotification(
    mode: NotificationMode,
    worker: LocalPushWorker,
    bannerBitmap: Ref.ObjectRef<Bitmap?>,
    info: NotificationInfo,
    remoteBitmap: Ref.ObjectRef<Bitmap?>,
    iconBitmap: Ref.ObjectRef<Bitmap?>,
    title: String,
    subtitle: String,
    clickIntent: PendingIntent,
) {
    if (mode == InProgressMode) {
        // pick one of the states that belongs to a running task of type 0
        val runningTaskIds =
            PaintingRepository.runningTasks().filter { it.taskType == 0 }.map { it.id }
        val task =
            PaintingRepository.executeStates().filter { runningTaskIds.contains(it.id) }.randomOrNull()
        // With no matching running task, the function returns here and no notification is posted.
        val taskId = task?.id ?: return
        try {
            val previewPath = PaintingTask.getPreviewPath(worker.applicationContext, taskId)
            val file = File(previewPath)
            if (file.exists()) {
                // Glide's submit().get() blocks until decoding finishes, so this function has to
                // run off the main thread.
                bannerBitmap.element =
                    Glide.with(worker.applicationContext).asBitmap().load(file).submit().get()
            }
        } catch (e: Exception) {
            CrashReporter.record(RuntimeException("LocalPush banner bitmap: ${e.message}"))
        }
    } else {
        // A null or blank URL skips the download, leaving the remote bitmap unset so the default
        // style is used.
        info.imageUrl?.takeIf { !it.isBlank() }?.let {
            try {
                remoteBitmap.element =
                    Glide.with(worker.applicationContext).asBitmap().load(info.imageUrl).submit().get()
            } catch (e: Exception) {
                CrashReporter.record(RuntimeException("LocalPush banner bitmap: ${e.message}"))
            }
        }
    }

    try {
        // The launcher icon is decoded in every mode, though the in-progress style does not pass
        // it on.
        iconBitmap.element = BitmapFactory.decodeResource(
            worker.applicationContext.resources, R.mipmap.ic_launcher
        )
    } catch (e: Exception) {
        CrashReporter.record(RuntimeException("LocalPush large icon: ${e.message}"))
    }
    // the notification itself is posted from the main thread
    CoroutineScope(Job()).launch(Dispatchers.Main) {
        if (mode == InProgressMode) {
            NotificationChannels.showInProgressNotification(
                worker.applicationContext,
                title,
                subtitle,
                bannerBitmap.element,
                clickIntent
            )
        } else if (remoteBitmap.element != null) {
            NotificationChannels.showLargePhotoNotification(
                worker.applicationContext,
                title,
                subtitle,
                remoteBitmap.element,
                iconBitmap.element,
                clickIntent
            )
        } else {
            NotificationChannels.showDefaultNotification(
                worker.applicationContext,
                "channel_local",
                title,
                subtitle,
                iconBitmap.element,
                clickIntent
            )
        }

    }

}
