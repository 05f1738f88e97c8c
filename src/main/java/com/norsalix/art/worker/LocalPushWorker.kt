/*
 * Posts one local notification per run and schedules its own runs. doWork chooses in-progress mode
 * when the painting repository reports executing states, else picture mode, and waits for
 * showNotification before reporting success. schedule keeps one daily job, and scheduleOnce keeps
 * one delayed one-shot run.
 */
package com.norsalix.art.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ixvonix.lib.InProgressMode
import com.ixvonix.lib.NotificationInfo
import com.ixvonix.lib.PaintingRepository
import com.ixvonix.lib.PictureMode
import com.ixvonix.lib.showNotification
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.paint.by.numbers.color.`fun`.R
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

/**
 * Posts the app's local push notification, about a painting in progress when there is one, else
 * with the picture set in remote config "local_push_image_url". It is scheduled daily and, once,
 * some hours after install.
 */
class LocalPushWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val context = applicationContext
        val mode = if (PaintingRepository.executeStates().isEmpty()) PictureMode else InProgressMode
        val info = NotificationInfo(FirebaseRemoteConfigManager.getInstance(context).getString("local_push_image_url", ""))
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so each run refreshes
        // its extras instead of adding another.
        val clickIntent = PendingIntent.getActivity(context, 0, Intent(context, SplashActivity::class.java).putExtra("from", "local_push"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // runBlocking bridges to the suspending showNotification; a Worker runs doWork on a
        // background thread, so blocking it is allowed.
        runBlocking {
            showNotification(mode, this@LocalPushWorker, Ref.ObjectRef<Bitmap?>(), info, Ref.ObjectRef<Bitmap?>(), Ref.ObjectRef<Bitmap?>(),
                context.getString(R.string.push_default_title), context.getString(R.string.push_default_subtitle), clickIntent)
        }
        return Result.success()
    }

    companion object {
        var scheduled = false

        fun schedule(context: Context) {
            val request = PeriodicWorkRequest.Builder(LocalPushWorker::class.java, 1, TimeUnit.DAYS).build()
            // KEEP leaves an existing daily job untouched, so calling schedule on every start
            // neither resets nor duplicates it.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("local_push", ExistingPeriodicWorkPolicy.KEEP, request)
        }

        fun scheduleOnce(context: Context, hours: Long) {
            val request = OneTimeWorkRequest.Builder(LocalPushWorker::class.java).setInitialDelay(hours, TimeUnit.HOURS).build()
            // REPLACE cancels a pending one-shot run, so the last call's delay wins: scheduling 6
            // hours and then 2 hours leaves one run after 2 hours.
            WorkManager.getInstance(context).enqueueUniqueWork("local_push_once", ExistingWorkPolicy.REPLACE, request)
        }
    }
}
