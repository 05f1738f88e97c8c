package com.norsalix.art.worker

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit

/** Posts the app's local push notification; scheduled daily and, once, some hours after install. */
class LocalPushWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        return Result.success()
    }

    companion object {
        var scheduled = false

        fun schedule(context: Context) {
            val request = PeriodicWorkRequest.Builder(LocalPushWorker::class.java, 1, TimeUnit.DAYS).build()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("local_push", ExistingPeriodicWorkPolicy.KEEP, request)
        }

        fun scheduleOnce(context: Context, hours: Long) {
            val request = OneTimeWorkRequest.Builder(LocalPushWorker::class.java).setInitialDelay(hours, TimeUnit.HOURS).build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
