/*
 * Starts the app, builds one screen with Robolectric, drains the main looper and checks what a
 * deferred step left behind. The four cases are the result of a back press from the painting
 * screen, the daily guide dialog leading to DailyActivity, the preview of the finished screen and
 * the task detail dialog writing a state into the brief it was given. State is seeded beforehand
 * through PaintingRepository, a preference set or a file on disk, so each screen reads it as it
 * starts.
 */
package com.norsalix.art.dispatch

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import com.ixvonix.lib.PaintingRepository
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.DailyActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.activity.fragment.BettyDailyGuideDialogFragment
import com.norsalix.art.activity.fragment.TaskDetailDialog
import com.norsalix.art.awaitUntil
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.startApp
import com.paint.by.numbers.color.`fun`.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** F18-F22: the app's deferred calls of DispatchRunnable, from their screens. */
@RunWith(RobolectricTestRunner::class)
class DispatchTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * !! makes the test fail at once if no application instance has been set.
     */
    private fun app() = PaintingApplication.instance!!

    @Test
    fun backFromABegunPictureAsksTheListToRefresh() {
        startApp()
        // Processing marks the picture as begun, the case in which leaving it must hand back a
        // result.
        PaintingRepository.saveState("rose_01", ExecuteStatus.Processing)
        val intent = PaintingTaskActivity.createIntent(app(), PaintingTaskBrief(id = "rose_01"), "library")
        val screen = Robolectric.buildActivity(PaintingTaskActivity::class.java, intent).setup().get()
        // The looper is drained so that deferred work after the back press, such as finishing and
        // setting the result, has run before the checks.
        screen.onBackPressed(); idle()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result carries the picture's id, so the receiving list knows which entry to refresh.
        assertEquals("rose_01", shadowOf(screen).resultIntent.getStringExtra(PaintingTaskActivity.EXTRA_TASK_ID))
    }

    @Test
    fun dailyGuidePointsAtTheDailyPicturesAfterAFinishedPicture() {
        // A finished picture's id is stored before the main screen is built, which is the state in
        // which the guide is checked below.
        startApp { putStringSet("prefTaskFinishIdSet", setOf("rose_01")) }
        val main = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get(); idle()
        val guide = main.supportFragmentManager.findFragmentByTag("daily_guide") as BettyDailyGuideDialogFragment
        // The guide receives a horizontal offset as its marginStart argument; only its sign is
        // checked.
        assertTrue(guide.requireArguments().getInt("marginStart") >= 0)
        guide.requireView().findViewById<View>(R.id.tv_go_button).performClick(); idle()
        assertEquals(DailyActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun finishedScreenShowsThePaintedPicture() {
        startApp()
        // Writes a 4 by 4 PNG where the finished picture is kept for rose_01, creating the folders
        // first so that the stream can be opened.
        File(PaintingTask.getExecutedPath(app(), "rose_01")).apply { parentFile!!.mkdirs() }.outputStream()
            .use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app(), TaskFinishedWithRecommendListActivity::class.java).putExtra(PaintingTaskActivity.EXTRA_TASK, PaintingTaskBrief(id = "rose_01"))
        val screen = Robolectric.buildActivity(TaskFinishedWithRecommendListActivity::class.java, intent).setup().get(); idle()
        // A width of 4 shows that the preview was decoded from the file written above.
        assertEquals(4, (screen.ivPreview!!.drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun taskDetailReadsThePictureState() {
        startApp()
        PaintingRepository.saveState("rose_01", ExecuteStatus.Done)
        val main = Robolectric.buildActivity(PaintingTaskListActivity::class.java).setup().get()
        val brief = PaintingTaskBrief(id = "rose_01")
        TaskDetailDialog.newInstance("rose_01", brief, 2).show(main.supportFragmentManager, TaskDetailDialog.TAG)
        // The same brief object was passed to the dialog, so the test waits until the dialog
        // writes the saved Done state into it.
        awaitUntil { brief.executeStatus == ExecuteStatus.Done }
    }
}
