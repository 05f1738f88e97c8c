package com.norsalix.art.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import com.norsalix.art.view.PaintingTaskView
import com.bumptech.glide.Glide
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.DispatchRunnable
import com.ixvonix.lib.PaintingRepository
import com.norsalix.art.activity.fragment.PaintSettingsDialog
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import java.io.File
import com.paint.by.numbers.color.`fun`.R

/**
 * The painting screen: shows the picture; a tap on it starts a painting not begun yet and the done
 * button records it finished, keeps the painted picture, opens the finished screen and returns its
 * id to the screen that opened it. Opened as a preview it shows the picture only.
 */
class PaintingTaskActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val brief = intent.getSerializableExtra(EXTRA_TASK) as? PaintingTaskBrief
        if (brief == null) {
            finish()
            return
        }
        setContentView(R.layout.activity_painting_task)
        Analytics.logEvent("Paint_onCreate")
        val picture = findViewById<PaintingTaskView>(R.id.iv_picture)
        Glide.with(this).load(brief.getPreview(brief.executeStatus == ExecuteStatus.Done, false)).into(picture)
        // A preview (the theme explorer's) shows the picture only: it is not painted from there.
        if (intent.getStringExtra(EXTRA_FROM) == "preview") {
            listOf(R.id.tv_done, R.id.tv_settings).forEach { findViewById<View>(it).visibility = View.GONE }
            return
        }
        picture.setOnClickListener {
            if (getTaskState(brief.id) == ExecuteStatus.None.ordinal) {
                brief.executeStatus = ExecuteStatus.Processing
                PaintingRepository.saveState(brief.id, ExecuteStatus.Processing)
            }
        }
        findViewById<View>(R.id.tv_settings).setOnClickListener { PaintSettingsDialog().show(supportFragmentManager, "paint_settings") }
        findViewById<android.view.View>(R.id.tv_done).setOnClickListener {
            PaintingRepository.saveState(brief.id, ExecuteStatus.Done)
            BadgeEventInfo.recordPainted(brief.id)
            saveFinishImage(picture, brief.id)
            startActivity(Intent(this, TaskFinishedWithRecommendListActivity::class.java).putExtra(EXTRA_TASK, brief))
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_TASK_ID, brief.id))
            finish()
        }
        // The developer screen's "finish by itself": the painting is done as soon as it opens.
        if (DeveloperActivity.fastFinishEnabled) findViewById<View>(R.id.tv_done).performClick()
    }

    /** Back without done: the painting state is answered to the screen that opened it, after the pending draw. */
    @Deprecated("Deprecated in Activity")
    override fun onBackPressed() {
        val brief = intent.getSerializableExtra(EXTRA_TASK) as? PaintingTaskBrief ?: return super.onBackPressed()
        window.decorView.post(DispatchRunnable(12, this, brief.id))
    }

    /** The stored painting state of the task: the [ExecuteStatus] ordinal, 0 when none is stored. */
    fun getTaskState(taskId: String): Int =
        PaintingRepository.getAllStates().firstOrNull { it.id == taskId }?.let { ExecuteStatus.valueOf(it.status).ordinal } ?: 0

    /** Answers the task to the screen that opened this one: result 1 (a picture begun) asks it to refresh. */
    fun recordTaskResult(taskId: String, result: Int) {
        setResult(if (result == 0) Activity.RESULT_CANCELED else Activity.RESULT_OK, Intent().putExtra(EXTRA_TASK_ID, taskId))
    }

    /** Keeps the painted picture as the task's finished image. */
    private fun saveFinishImage(picture: View, taskId: String) {
        if (picture.width == 0 || picture.height == 0) return
        val bitmap = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)
        picture.draw(Canvas(bitmap))
        val file = File(PaintingTask.getExecutedPath(this, taskId))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        const val TAG = "PaintingTaskActivity"
        const val EXTRA_TASK = "task"
        const val EXTRA_FROM = "from"
        const val EXTRA_TASK_ID = "task_id"

        const val EXTRA_THEME_ID = "theme_id"

        /** [themeId] names the theme the picture was opened from, if any. */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, brief: PaintingTaskBrief, from: String, themeId: String? = null): Intent =
            Intent(context, PaintingTaskActivity::class.java).putExtra(EXTRA_TASK, brief).putExtra(EXTRA_FROM, from)
                .putExtra(EXTRA_THEME_ID, themeId)
    }

    /** The painting screen's intent, as the event screens name it. */
    object PaintingTaskIntents {
        @JvmStatic
        fun createIntent(context: Context, brief: PaintingTaskBrief, from: String): Intent = Companion.createIntent(context, brief, from)
    }
}
