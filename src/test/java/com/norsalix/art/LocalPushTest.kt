/*
 * Checks the local push path. A start whose install time lies 30 hours back enqueues the unique
 * work local_push_once. LocalNotifier.schedule(0), run with a painting task in the Painting state
 * and a preview file on disk, posts a notification with a title and a picture. Both tests poll the
 * main looper through awaitUntil because the work and the notification arrive after start-up
 * returns.
 */
package com.norsalix.art

import android.app.NotificationManager
import android.content.ContentValues
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.ixvonix.lib.LocalNotifier
import com.norsalix.art.database.DatabaseHolder
import com.norsalix.art.model.PaintingTask
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalPushTest {
    @Test
    fun secondDayStartSchedulesTheLocalPush() {
        // 30 * 3600_000 ms puts the install 30 hours back, which makes this start fall on the
        // second day since install.
        val app = startApp { putInt("paint_app_version_code", 33); putLong("prefInstallTimestampMillis", System.currentTimeMillis() - 30 * 3600_000L) }
        awaitUntil { WorkManager.getInstance(app).getWorkInfosForUniqueWork("local_push_once").get().isNotEmpty() }
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosForUniqueWork("local_push_once").get()[0].state)
    }

    @Test
    fun inProgressPaintingIsPushedWithItsPreview() {
        val app = startApp()
        DatabaseHolder.database.insert("painting_task", null, ContentValues().apply { put("id", "t1"); put("task_type", 0) })
        DatabaseHolder.database.insert("execute_state", null, ContentValues().apply { put("id", "t1"); put("status", "Painting") })
        // The preview is written where PaintingTask.getPreviewPath points for id t1, with missing
        // folders created first, so the notification has a picture to load.
        File(PaintingTask.getPreviewPath(app, "t1")).apply { parentFile!!.mkdirs(); writeBytes(LocalPushTest::class.java.getResourceAsStream("/preview.png")!!.readBytes()) }
        LocalNotifier.schedule(0)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        awaitUntil { manager.allNotifications.isNotEmpty() }
        val notification = manager.allNotifications[0]
        assertEquals("Time to paint!", notification.extras.getString("android.title"))
        // android.picture is the extra key under which the big-picture notification style stores
        // its bitmap.
        assertNotNull(notification.extras.get("android.picture"))
    }
}
