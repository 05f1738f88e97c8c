package com.norsalix.art.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvonix.lib.AppRow
import com.ixvonix.lib.DispatchRunnable
import com.ixvonix.lib.AsyncResult
import com.ixvonix.lib.DiamondUnlock
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiamondViewModelFactory
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.RecommendViewModel
import com.ixvonix.lib.RecommendViewModelFactory
import com.ixvonix.lib.RemoveMarkCallback
import com.ixvonix.lib.TaskGridAdapter
import com.ixvonix.lib.ToastUtils
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.fragment.BonusRewardDialogFragment
import com.norsalix.art.activity.fragment.DiscountRewardDialog
import com.norsalix.art.activity.fragment.NewUserRewardFragment
import com.norsalix.art.activity.fragment.RemoveMarkDialogFragment
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.color.`fun`.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The screen after a picture is finished: the painted picture, with a line of the user's own text
 * over it. Save puts it in the gallery (with the text when there is some); continue goes back to
 * the list. Each finished picture is counted in pref "prefTaskFinishIdSet".
 */
class TaskFinishedWithRecommendListActivity : BaseActivity() {
    var paintingTask: PaintingTask? = null
    /** The picture with the user's text over it, as it is saved. */
    val contentView: View?
        get() = findViewById(R.id.fl_content)
    var editText: EditText? = null
    val hasCustomText: Boolean
        get() = !editText?.text.isNullOrEmpty()
    val isWatermarkRemoved: Boolean
        get() = PrefUtils.getBoolean(this, "prefWatermarkRemoved", false)
    val watermarkStyle = 0
    @JvmField
    var ivPreview: AppCompatImageView? = null
    /** Set once the preview view is bound. */
    @JvmField
    var isPreviewReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val brief = intent.getSerializableExtra(PaintingTaskActivity.EXTRA_TASK) as? PaintingTaskBrief
        if (brief == null) {
            finish()
            return
        }
        setContentView(R.layout.activity_task_finished)
        val task = PaintingTask(brief.id)
        paintingTask = task
        editText = findViewById(R.id.et_text)
        ivPreview = findViewById(R.id.iv_finished)
        isPreviewReady = true
        // The painted picture goes in once the view is laid out; without one the picture's preview loads.
        ivPreview?.post(DispatchRunnable(14, task.getFinishImage(this), this))
        val finished = HashSet(PrefsUtils.getStringSet(this, "prefTaskFinishIdSet"))
        val firstFinish = finished.add(brief.id)
        PrefUtils.getPreferences().edit().putStringSet("prefTaskFinishIdSet", finished).apply()
        findViewById<View>(R.id.tv_save)!!.setOnClickListener {
            AsyncResult.single(FinishedImageDownloadCallback(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ToastUtils.makeText(this, R.string.saved_to_gallery, Toast.LENGTH_SHORT).show() },
                    { ToastUtils.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show() })
        }
        // Without the watermark once the ad of the remove-watermark dialog is watched.
        findViewById<View>(R.id.tv_remove_mark)!!.setOnClickListener {
            RemoveMarkDialogFragment().apply { callback = RemoveMarkCallback { PrefUtils.setBoolean("prefWatermarkRemoved", true) } }
                .show(supportFragmentManager, "remove_mark")
        }
        // The first finished picture earns the new user's reward; 3, 5 and 10 the daily quest's
        // reward screen; any other the bonus painting. A picture finished again earns nothing.
        if (firstFinish) when (finished.size) {
            1 -> NewUserRewardFragment().show(supportFragmentManager, "new_user_reward")
            3, 5, 10 -> startActivity(Intent(this, DiamondRewardFinishActivity::class.java)
                .putExtra("KEY_LEVEL", finished.size).putExtra("KEY_FINISH_COUNT", finished.size))
            else -> BonusRewardDialogFragment().show(supportFragmentManager, "bonus_reward")
        }
        // With the recommend list on, the library's pictures follow; a tap opens one as the library
        // does: an app row its app, a priced picture by the diamond rule.
        if (PaintingApplication.showRecommendList) {
            val diamonds = ViewModelProvider(this, DiamondViewModelFactory(application))[DiamondViewModel::class.java]
            val recommend = TaskGridAdapter {
                if (!AppRow.open(this, it)) DiamondUnlock.open(this, diamonds, it) { startActivity(PaintingTaskActivity.createIntent(this, it, "recommend")) }
            }
            findViewById<RecyclerView>(R.id.rv_recommend).adapter = recommend
            ViewModelProvider(this, RecommendViewModelFactory(application, "", "finish", false)).get(RecommendViewModel::class.java)
                .getRecommendTasks(brief.id).observe(this) { recommend.setTasks(it.filterNotNull()) }
        }
        findViewById<View>(R.id.tv_continue)!!.setOnClickListener {
            PrefUtils.setBoolean("prefAppContinueClicked", true)
            finish()
        }
        // The lucky draw ("Finish_LukcydrawReward"): one offer or reward for each picture finished
        // the first time; a picture finished again has none.
        findViewById<View>(R.id.tv_lucky_draw)!!.apply { if (!firstFinish) visibility = View.GONE }.setOnClickListener {
            it.visibility = View.GONE
            DiscountRewardDialog.showLuckyDraw(this, finished.size)
        }
    }

    /** Shows the picture's preview, from the web, in place of a painted picture that cannot be drawn. */
    fun reloadPreview() {
        val brief = intent.getSerializableExtra(PaintingTaskActivity.EXTRA_TASK) as? PaintingTaskBrief ?: return
        ivPreview?.let { Glide.with(this).load(brief.getPreview(false, false)).into(it) }
    }

    /** Codes of the finished screen, read with its members. */
    object Constants {
        const val CODE = 0
    }

    companion object {
        /** Whether the finished screen shows a preview of the picture. */
        @JvmField
        var isPreviewEnabled = true
    }
}
