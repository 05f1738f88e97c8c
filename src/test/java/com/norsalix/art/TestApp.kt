package com.norsalix.art

import android.content.SharedPreferences
import android.os.Looper
import com.ixvonix.lib.EventHub
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executors
import com.ixvonix.lib.PrefUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app under test, started (again, when prefs are given) and run until deferred start-up waits. */
fun startApp(prefs: (SharedPreferences.Editor.() -> Unit)? = null): PaintingApplication {
    val app = RuntimeEnvironment.getApplication() as PaintingApplication
    // Robolectric runs no content provider, so WorkManager's start-up provider does not run either
    WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor())))
    if (prefs != null) {
        PrefUtils.getPreferences().edit().apply(prefs).commit()
        // a new process reads the install times afresh
        PaintingApplication.installTime = 0
        app.onCreate()
    }
    EventHub.callback = null
    awaitUntil { EventHub.callback != null }
    return app
}

/** Runs the main looper until the condition holds, for at most ten seconds. */
fun awaitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
