package com.norsalix.art

import android.content.SharedPreferences
import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import com.ixvonix.lib.EventHub
import com.ixvonix.lib.PrefUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app under test, started (again, when prefs are given) and run until deferred start-up waits. */
fun startApp(prefs: (SharedPreferences.Editor.() -> Unit)? = null): PaintingApplication {
    val app = RuntimeEnvironment.getApplication() as PaintingApplication
    // each test is a new process: WorkManager made for an earlier test's app goes, and the app starts it afresh
    if (WorkManagerImpl.getInstance()?.applicationContext !== app) {
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }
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
