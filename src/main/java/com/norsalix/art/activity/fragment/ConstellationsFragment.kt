/*
 * Shows a non-cancelable constellation event dialog with twelve constellation slots, twelve
 * painting-task cards, a star draw control, a gift banner, and share, download and close buttons.
 * Views are bound in onViewCreated, and then three view models feed the dialog. Task progress
 * updates redraw the matching card and refresh the star hint and gift state; a false config value
 * closes the dialog; and the list of unlocked tasks decides whether opening a task may go through
 * an ad. Drawing a star redeems a constellation, through a countdown timer when several remain or
 * directly when one is left, and then plays the reward animation. Redemption, star and task state
 * is read from ConstellationInfo.constellationInfo rather than held in the fragment.
 */
package com.norsalix.art.activity.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixvonix.lib.AdFlags
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.ConstellationAdCallback
import com.ixvonix.lib.ConstellationCountdownTimer
import com.ixvonix.lib.ConstellationType
import com.ixvonix.lib.DensityUtils
import com.ixvonix.lib.AdManagers
import com.ixvonix.lib.EventConfigViewModel
import com.ixvonix.lib.EventTaskViewModel
import com.ixvonix.lib.EventTaskViewModelFactory
import com.ixvonix.lib.NetworkUtils
import com.ixvonix.lib.PreferenceUtils
import com.ixvonix.lib.RewardLightAnimatorListener
import com.ixvonix.lib.RewardTaskAnimatorListener
import com.ixvonix.lib.ToastUtils
import com.ixvonix.lib.UnlockTaskViewModel
import com.ixvonix.lib.TaskLauncher
import com.paint.by.numbers.color.`fun`.R
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ConstellationInfo
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ConstellationView
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView
import com.norsalix.art.view.ConstellationsStarView
import com.norsalix.art.view.ConstellationsTaskView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedHashSet

class ConstellationsFragment : EventDialogFragment() {

    /**
     * Factory and helpers that need no instance; runShare and runDownload are extensions on
     * FragmentActivity so the click handlers can call them on the host activity.
     */
    companion object FragmentHelper {
        val TAG: String = ConstellationsFragment::class.java.simpleName

        /**
         * Evaluated once, on first read, and cached from then on: true when any of the eight
         * variant checks passes, tried in order and stopping at the first true one.
         */
        val availabilityCheck by lazy {
            NetworkUtils.isVariantAlpha()
                    || NetworkUtils.isVariantBeta()
                    || NetworkUtils.isVariantGamma()
                    || NetworkUtils.isVariantDelta()
                    || NetworkUtils.isVariantEpsilon()
                    || NetworkUtils.isVariantZeta()
                    || NetworkUtils.isVariantEta()
                    || NetworkUtils.isVariantTheta()
        }

        /**
         * The three argument keys written here are the ones onCreate and onViewCreated read back;
         * the dates must be slash-separated integers with at least three parts, or the parsing in
         * onViewCreated throws. isCancelable false means back press and outside touches do not
         * dismiss the dialog.
         */
        fun createFragment(event: EventItem, from: String): ConstellationsFragment {
            return ConstellationsFragment().apply {
                isCancelable = false
                arguments = Bundle().apply {
                    putString("extra_start_date", event.startDate)
                    putString("extra_end_date", event.endDate)
                    putString("extra_from", from)
                }
            }
        }

        /**
         * Only an AppCompatActivity gets the share, and the work then runs on the IO dispatcher;
         * if no task is completed yet, it returns quietly with no toast. Any other
         * FragmentActivity gets the share failure toast instead, shown on the calling thread.
         */
        suspend fun FragmentActivity.runShare() {
            when (this) {
                is AppCompatActivity -> withContext(Dispatchers.IO) {
                    val shareWorker = ShareWorker(this@runShare)
                    val shareItem = (ConstellationInfo.constellationInfo.getNewestCompletedTask()
                            ?: return@withContext)
                        .let { ConstellationShareTask(it) }
                    shareWorker.share(shareItem)
                }
                else -> ToastUtils.makeText(this, R.string.toast_message_share_fail, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Same flow as runShare, but the newest completed task goes to DownloadWorker; with no
         * completed task nothing happens, and a host that is not an AppCompatActivity gets the
         * download failure toast.
         */
        suspend fun FragmentActivity.runDownload() {
            when (this) {
                is AppCompatActivity -> withContext(Dispatchers.IO) {
                    val downloadWorker = DownloadWorker(this@runDownload)
                    val downloadItem = (ConstellationInfo.constellationInfo.getNewestCompletedTask()
                            ?: return@withContext)
                        .let { ConstellationShareTask(it) }
                    downloadWorker.download(downloadItem)
                }
                else -> ToastUtils.makeText(this, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * One ad manager per fragment instance: loaded in onCreate with no callback, loaded again with
     * a callback when an ad-gated task is tapped, told about visibility in onPause and onResume,
     * and destroyed in onDestroyView.
     */
    val adManager = AdManagers.create()

    lateinit var dateText: AppCompatTextView

    /**
     * Slots are addressed by index 0 to 11 through getConstellationView and getTaskView, matching
     * a ConstellationType ordinal; every lateinit view is bound in onViewCreated, and reading one
     * before that throws.
     */
    lateinit var constellationView1: ConstellationView
    lateinit var constellationView2: ConstellationView
    lateinit var constellationView3: ConstellationView
    lateinit var constellationView4: ConstellationView
    lateinit var constellationView5: ConstellationView
    lateinit var constellationView6: ConstellationView
    lateinit var constellationView7: ConstellationView
    lateinit var constellationView8: ConstellationView
    lateinit var constellationView9: ConstellationView
    lateinit var constellationView10: ConstellationView
    lateinit var constellationView11: ConstellationView
    lateinit var constellationView12: ConstellationView

    lateinit var starView: ConstellationsStarView
    /**
     * Each card carries the PaintingTaskBrief it shows; the progress observer and
     * showRewardAnimation find cards through that brief.
     */
    lateinit var taskView1: ConstellationsTaskView
    lateinit var taskView2: ConstellationsTaskView
    lateinit var taskView3: ConstellationsTaskView
    lateinit var taskView4: ConstellationsTaskView
    lateinit var taskView5: ConstellationsTaskView
    lateinit var taskView6: ConstellationsTaskView
    lateinit var taskView7: ConstellationsTaskView
    lateinit var taskView8: ConstellationsTaskView
    lateinit var taskView9: ConstellationsTaskView
    lateinit var taskView10: ConstellationsTaskView
    lateinit var taskView11: ConstellationsTaskView
    lateinit var taskView12: ConstellationsTaskView

    lateinit var giftImage: AppCompatImageView
    lateinit var shareButton: AppCompatTextView
    lateinit var downloadButton: AppCompatTextView
    lateinit var closeButton: AppCompatImageView
    lateinit var getMoreStarsText: AppCompatTextView
    lateinit var rewardAnimationView: ConstellationsRewardTaskAnimationView
    lateinit var loadingView: View

    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider; its observer keeps
     * unlockTasks current.
     */
    lateinit var viewModel: UnlockTaskViewModel

    /**
     * An id in this set makes handleTaskClick skip the detail dialog and makes startTaskActivity
     * return early, each with only a debug log.
     */
    val processingTaskIds = LinkedHashSet<String>()
    /**
     * Tasks already unlocked; a tapped task found here opens directly, past the ad gate. The
     * observer replaces the whole list and turns a null value into an empty list.
     */
    var unlockTasks: List<UnlockTaskInfo> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style and transparent theme are in place before the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)

        initDialog()
        activity?.let {
            // Preloads an ad with no callback, so nothing here reacts to this load; only a tapped,
            // ad-gated task passes a callback.
            adManager.load(it, null)
        }
        // The show event is logged only when a source was passed in the arguments.
        arguments?.getString("extra_from")?.let {
            Analytics.logEvent(
                Bundle().apply { putString("from", it) },
                "GachaEvent_show"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_constellations, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Ad resources are released together with the view, not when the fragment itself is
        // destroyed.
        adManager.destroy()
    }

    /**
     * True only between onResume and onPause; updateStarHint shows its bouncing hint only while
     * this is set.
     */
    var resumed = false
    /**
     * The hint's running animator, kept so the next updateStarHint can cancel it before starting
     * another or hiding the text.
     */
    var starAnimator: ObjectAnimator? = null

    override fun onPause() {
        super.onPause()
        // Cleared before updateStarHint so that call takes its hiding branch, which stops the
        // infinite hint animation while the screen is paused.
        resumed = false
        updateStarHint()
        adManager.isVisible = false
    }

    override fun onResume() {
        super.onResume()
        // Set before updateStarHint so the hint may show; stars, hint and gift state are re-read
        // from ConstellationInfo on every resume.
        resumed = true
        starView.refreshStars()
        updateStarHint()
        updateGiftState()
        adManager.isVisible = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All binding and setup below need the host activity; with none, the method returns and
        // leaves the views unbound.
        val activity = activity ?: return

        dateText = view.findViewById(R.id.tv_date)
        constellationView1 = view.findViewById(R.id.constellation_view_1)
        constellationView2 = view.findViewById(R.id.constellation_view_2)
        constellationView3 = view.findViewById(R.id.constellation_view_3)
        constellationView4 = view.findViewById(R.id.constellation_view_4)
        constellationView5 = view.findViewById(R.id.constellation_view_5)
        constellationView6 = view.findViewById(R.id.constellation_view_6)
        constellationView7 = view.findViewById(R.id.constellation_view_7)
        constellationView8 = view.findViewById(R.id.constellation_view_8)
        constellationView9 = view.findViewById(R.id.constellation_view_9)
        constellationView10 = view.findViewById(R.id.constellation_view_10)
        constellationView11 = view.findViewById(R.id.constellation_view_11)
        constellationView12 = view.findViewById(R.id.constellation_view_12)
        starView = view.findViewById(R.id.constellation_star)
        taskView1 = view.findViewById(R.id.constellation_task_1)
        taskView2 = view.findViewById(R.id.constellation_task_2)
        taskView3 = view.findViewById(R.id.constellation_task_3)
        taskView4 = view.findViewById(R.id.constellation_task_4)
        taskView5 = view.findViewById(R.id.constellation_task_5)
        taskView6 = view.findViewById(R.id.constellation_task_6)
        taskView7 = view.findViewById(R.id.constellation_task_7)
        taskView8 = view.findViewById(R.id.constellation_task_8)
        taskView9 = view.findViewById(R.id.constellation_task_9)
        taskView10 = view.findViewById(R.id.constellation_task_10)
        taskView11 = view.findViewById(R.id.constellation_task_11)
        taskView12 = view.findViewById(R.id.constellation_task_12)
        giftImage = view.findViewById(R.id.iv_gift)
        shareButton = view.findViewById(R.id.tv_share)
        downloadButton = view.findViewById(R.id.tv_download)
        closeButton = view.findViewById(R.id.iv_close)
        getMoreStarsText = view.findViewById(R.id.iv_get_more_stars)
        rewardAnimationView = view.findViewById(R.id.reward_animation_view)
        loadingView = view.findViewById(R.id.loading)

        // Dates are "year/month/day"; only month and day are shown
        val startDate = arguments?.getString("extra_start_date") ?: "2023/4/28"
        // Needs at least three slash-separated parts, each parsing as Int, or this throws; any
        // parts after the third are ignored.
        val (_, startMonth, startDay) = startDate.split("/").map { it.toInt() }

        val endDate = arguments?.getString("extra_end_date") ?: "2023/5/5"
        val (_, endMonth, endDay) = endDate.split("/").map { it.toInt() }

        // The format gets start month, start day, end month and end day, in that order.
        dateText.text = getString(R.string.easter_date, startMonth, startDay, endMonth, endDay)

        starView.setListener(object : ConstellationsStarView.ConstellationListener {
            // Runs when the star control starts a draw. The control is disabled at once so a
            // second tap cannot start another draw; in the single-remaining case,
            // showRewardAnimation enables it again when it runs to its end.
            override fun onStartGacha() {
                val info = ConstellationInfo.constellationInfo
                if (info.isAllRedeemed()) return
                starView.isEnabled = false

                Analytics.logSimpleEvent("GachaEvent_Start")
                // Unredeemed constellations in enum order. With two or more, the countdown timer
                // gets the fragment and the candidates; with exactly one, no timer runs and that
                // one is redeemed at once. For example, with eleven of twelve redeemed, the list
                // holds one entry and the direct branch runs.
                val remaining = ConstellationType.values().toList().filter { !info.isRedeemed(it) }
                if (remaining.size > 1) {
                    ConstellationCountdownTimer(
                        this@ConstellationsFragment,
                        remaining,
                    ).start()
                } else {
                    remaining.firstOrNull()?.let {
                        info.redeem(it)
                        showRewardAnimation(it)
                        // The slot index is the enum ordinal, so an ordinal above 11 finds no view
                        // and no mode is set.
                        getConstellationView(it.ordinal)?.setMode(2)
                    }
                }
                // After a direct redemption, isAllRedeemed may now hold, which makes this call
                // hide the hint.
                updateStarHint()
            }

            // Opens the non-cancelable rewarded-video dialog; its RewardCallback refreshes stars,
            // hint and gift state when a reward arrives. The get-more-stars text opens the same
            // dialog with the same tag.
            override fun onWatchVideo() {
                ConstellationsEventVideoDialog().apply {
                    isCancelable = false
                    rewardCallback = RewardCallback(this@ConstellationsFragment)
                }.show(childFragmentManager, "constellations_event_video")
            }
        })
        closeButton.setOnClickListener { dismiss() }
        // Share and download run in the activity's lifecycleScope, so they are tied to the
        // activity rather than to this dialog; updateGiftState enables these buttons only once all
        // tasks are finished.
        shareButton.setOnClickListener { activity.lifecycleScope.launch { activity.runShare() } }
        downloadButton.setOnClickListener { activity.lifecycleScope.launch { activity.runDownload() } }

        // Tapping the reward card opens the task it shows, by the same path as a tap on a task
        // card.
        rewardAnimationView.setListener {
            val taskBrief = rewardAnimationView.taskBrief
            if (taskBrief != null) {
                handleTaskClick(taskBrief)
            }
        }
        getMoreStarsText.setOnClickListener {
            ConstellationsEventVideoDialog().apply {
                isCancelable = false
                rewardCallback = RewardCallback(this@ConstellationsFragment)
            }.show(childFragmentManager, "constellations_event_video")
        }
        // The gift image starts a download whatever picture it shows; runDownload does nothing
        // while no task is completed.
        giftImage.setOnClickListener { activity.lifecycleScope.launch { activity.runDownload() } }

        this.activity?.run {
            // The factory gets the application and a fixed key string; this view model is scoped
            // to the fragment, and each emission is a task id looked up in ConstellationInfo.
            val viewModelFactory = EventTaskViewModelFactory(application, "G23Y4ePCef")
            ViewModelProvider(this@ConstellationsFragment, viewModelFactory)[EventTaskViewModel::class.java].getTaskUpdates()
                .observe(this@ConstellationsFragment) { taskId ->
                    val task = ConstellationInfo.constellationInfo.getTask(taskId)
                    // Progress is finishedCount divided by total in Float: for example, 3 finished
                    // of 12 gives 0.25. Only a card whose brief has the same id is updated, and
                    // Float division by a zero total gives NaN or Infinity instead of throwing.
                    taskView1.taskBrief?.let {
                        if (it.id == task.id) {
                            taskView1.updateProgress(task.finishedCount.toFloat() / task.total)
                        }
                    }
                    taskView2.taskBrief?.let {
                        if (it.id == task.id) {
                            taskView2.updateProgress(task.finishedCount.toFloat() / task.total)
                        }
                    }
                    taskView3.taskBrief?.let {
                        if (it.id == task.id) {
                            taskView3.updateProgress(task.finishedCount.toFloat() / task.total)
                        }
                    }
                    taskView4.taskBrief?.let {
                        if (it.id == task.id) {
                            taskView4.updateProgress(task.finishedCount.toFloat() / task.total)
                        }
                    }
                    taskView5.taskBrief?.let {
                        if (it.id == task.id) {
                            taskView5.updateProgress(task.finishedCount.toFloat() / task.total)
                        }
                    }
                    taskView6.taskBrief?.let {
                        if (it.id == task.id) {
                            taskView6.updateProgress(task.finishedCount.toFloat() / task.total)
                        }
                    }
                    taskView7.taskBrief?.let {
                        if (it.id == task.id) {
                            taskView7.updateProgress(task.finishedCount.toFloat() / task.total)
                        }
                    }
                    taskView8.taskBrief?.let {
                        if (it.id == task.id) {
                            taskView8.updateProgress(task.finishedCount.toFloat() / task.total)
                        }
                    }
                    taskView9.taskBrief?.let {
                        if (it.id == task.id) {
                            taskView9.updateProgress(task.finishedCount.toFloat() / task.total)
                        }
                    }
                    taskView10.taskBrief?.let {
                        if (it.id == task.id) {
                            taskView10.updateProgress(task.finishedCount.toFloat() / task.total)
                        }
                    }
                    taskView11.taskBrief?.let {
                        if (it.id == task.id) {
                            taskView11.updateProgress(task.finishedCount.toFloat() / task.total)
                        }
                    }
                    taskView12.taskBrief?.let {
                        if (it.id == task.id) {
                            taskView12.updateProgress(task.finishedCount.toFloat() / task.total)
                        }
                    }
                    // The event's dates and pictures are known from the first update on.
                    updateStarHint()
                    updateGiftState()
                }
            // Activity-scoped config; only a Boolean false closes the dialog, and any other value,
            // including true, is ignored.
            ViewModelProvider(this)[EventConfigViewModel::class.java].liveData.observe(this@ConstellationsFragment) { result ->
                if (result is Boolean && !result) {
                    dismiss()
                }
            }
            // Scoped to the activity rather than the fragment, unlike the task view model above.
            viewModel = ViewModelProvider(this@run)[UnlockTaskViewModel::class.java]
            viewModel.getUnlockTasks().observe(this@ConstellationsFragment) { tasks ->
                unlockTasks = tasks ?: mutableListOf()
            }
        }
    }

    /**
     * Maps an index 0 to 11, as taken from a ConstellationType ordinal, to its slot; any other
     * index gives null.
     */
    fun getConstellationView(index: Int): ConstellationView? {
        return when (index) {
            0 -> constellationView1
            1 -> constellationView2
            2 -> constellationView3
            3 -> constellationView4
            4 -> constellationView5
            5 -> constellationView6
            6 -> constellationView7
            7 -> constellationView8
            8 -> constellationView9
            9 -> constellationView10
            10 -> constellationView11
            11 -> constellationView12
            else -> null
        }
    }

    /**
     * Same index mapping for task cards; showRewardAnimation uses it to find the card for a
     * redeemed constellation.
     */
    fun getTaskView(index: Int): ConstellationsTaskView? {
        return when (index) {
            0 -> taskView1
            1 -> taskView2
            2 -> taskView3
            3 -> taskView4
            4 -> taskView5
            5 -> taskView6
            6 -> taskView7
            7 -> taskView8
            8 -> taskView9
            9 -> taskView10
            10 -> taskView11
            11 -> taskView12
            else -> null
        }
    }

    /**
     * Routes a tapped task. Finished tasks open a detail dialog. Any other task opens the painting
     * activity directly, unless piece ads are enabled and the task is not in unlockTasks; in that
     * case a stored flag decides whether an ad comes first.
     */
    fun handleTaskClick(taskBrief: PaintingTaskBrief) {
        val activity = activity ?: return
        when (taskBrief.executeStatus) {
            // The dialog is shown on childFragmentManager only while the fragment is added; when
            // it is detached, or the id is in processingTaskIds, the tap is dropped.
            ExecuteStatus.Done -> if (isAdded) {
                val taskId = taskBrief.id
                if (processingTaskIds.contains(taskId)) {
                    Log.d(TAG, "Task $taskId is in processing.")
                } else {
                    TaskDetailDialog.newInstance(taskId, taskBrief, 2)
                        .apply {
                            isCancelable = false
                        }
                        .show(childFragmentManager, "task_detail_dialog")
                }
            }

            else -> {
                // Tasks that are not unlocked yet may be gated behind an ad
                if (AdFlags.ENABLE_PIECE_AD
                    && !unlockTasks.any { it.taskId == taskBrief.id }
                ) {
                    // The ad_special_card preference defaults to true when unset; a stored false
                    // skips the ad and opens the task at once.
                    if (!PreferenceUtils.getBoolean(activity, "ad_special_card", true)) {
                        startTaskActivity(taskBrief)
                        return
                    }
                    this.activity?.let {
                        // The loading view is shown before the ad loads, and the callback receives
                        // the fragment, the activity and the brief; nothing in this method hides
                        // the loading view again.
                        loadingView.visibility = View.VISIBLE
                        adManager.load(it, ConstellationAdCallback(this@ConstellationsFragment, it, taskBrief))
                    }
                } else {
                    startTaskActivity(taskBrief)
                }
            }
        }
    }

    /**
     * Opens the painting screen for a task unless its id is in processingTaskIds. The source tag
     * "constellations" goes to both launch paths.
     */
    fun startTaskActivity(brief: PaintingTaskBrief) {
        val activity = activity ?: return

        val id = brief.id
        if (processingTaskIds.contains(id)) {
            Log.d(TAG, "Task $id is in processing.")
            return
        }

        // When isVariantIota is true, TaskLauncher.launch runs and the painting activity is still
        // started afterwards, so both happen.
        if (NetworkUtils.isVariantIota()) {
            TaskLauncher.launch(activity, id, "constellations")
        }

        activity.startActivity(
            PaintingTaskActivity.PaintingTaskIntents.createIntent(
                activity,
                brief,
                "constellations"
            )
        )

        // The reward overlay is hidden last, so it is no longer showing when the user comes back
        // to this dialog.
        rewardAnimationView.visibility = View.GONE
    }

    /**
     * Plays the reward for a redeemed constellation; it returns early, leaving the star control as
     * it is, if there is no card at that ordinal or the card has no brief. The card is unlocked,
     * the overlay is reset and shown, and one sequence runs. The light grows and fades in for 1000
     * ms, then shrinks horizontally for 500 ms, then the task card opens for 500 ms while both
     * badges fade in over its second half: 2000 ms in all.
     */
    fun showRewardAnimation(u: ConstellationType) {
        val constellationTaskView = getTaskView(u.ordinal) ?: return
        val taskBrief = constellationTaskView.taskBrief ?: return
        constellationTaskView.setLock(false)
        rewardAnimationView.setConstellation(u)
        rewardAnimationView.setTask(taskBrief)
        rewardAnimationView.dimBackground.visibility = View.VISIBLE
        rewardAnimationView.glowBackground.visibility = View.VISIBLE
        // Pivots are given in dp and converted to pixels, so the light scales about the same point
        // at every screen density.
        rewardAnimationView.lightView.pivotX = DensityUtils.dpToPx(174f)
        rewardAnimationView.lightView.pivotY = DensityUtils.dpToPx(174f)
        rewardAnimationView.lightView.scaleX = 1f
        rewardAnimationView.taskCardView.pivotX = DensityUtils.dpToPx(120f)
        // These start values match the first values of the animators below, so nothing appears at
        // full size before the sequence reaches it.
        rewardAnimationView.taskCardView.scaleX = 0f
        rewardAnimationView.insideTaskGetImgView.alpha = 0f
        rewardAnimationView.bottomInsideTaskGetImgView.alpha = 0f
        rewardAnimationView.visibility =
            View.VISIBLE

        val lightAlphaAnimator =
            ObjectAnimator.ofFloat(rewardAnimationView.lightView, "alpha", 0.5f, 1f).apply {
                duration = 1000L
            }
        val lightScaleXAnimator =
            ObjectAnimator.ofFloat(rewardAnimationView.lightView, "scaleX", 0f, 1f).apply {
                duration = 1000L
            }
        val lightScaleYAnimator =
            ObjectAnimator.ofFloat(rewardAnimationView.lightView, "scaleY", 0f, 1f).apply {
                duration = 1000L
            }
        val lightAnimSet = AnimatorSet().apply {
            playTogether(lightAlphaAnimator, lightScaleXAnimator, lightScaleYAnimator)
            addListener(RewardLightAnimatorListener(rewardAnimationView))
        }

        // Second step: only scaleX shrinks, so the light collapses to a vertical line rather than
        // to a point.
        val lightShrinkAnimator = ObjectAnimator.ofFloat(rewardAnimationView.lightView, "scaleX", 1f, 0f).apply {
            duration = 500L
        }

        val taskScaleXAnimator = ObjectAnimator.ofFloat(rewardAnimationView.taskCardView, "scaleX", 0f, 1f).apply {
            duration = 500L
        }

        // A 250 ms delay plus a 250 ms fade ends together with the 500 ms card scale.
        val insideTaskGetImgAlphaAnimator = ObjectAnimator.ofFloat(rewardAnimationView.insideTaskGetImgView, "alpha", 0f, 1f).apply {
            duration = 250L
            startDelay = 250L
        }

        val bottomInsideTaskGetImgAlphaAnimator = ObjectAnimator.ofFloat(rewardAnimationView.bottomInsideTaskGetImgView, "alpha", 0f, 1f).apply {
            duration = 250L
            startDelay = 250L
        }

        val taskAnimSet = AnimatorSet().apply {
            playTogether(taskScaleXAnimator, insideTaskGetImgAlphaAnimator, bottomInsideTaskGetImgAlphaAnimator)
            addListener(RewardTaskAnimatorListener(rewardAnimationView))
        }

        AnimatorSet().apply {
            playSequentially(lightAnimSet, lightShrinkAnimator, taskAnimSet)
        }.run {
            start()
        }

        // Reads the brief set by setTask just above, and sends an empty card name if there is
        // none.
        Analytics.logEvent(
            Bundle().apply { putString("cardName", rewardAnimationView.taskBrief?.id ?: "") },
            "GachaEvent_GetImageDialog_show"
        )

        // The star control is enabled again as soon as the sequence starts, not when it ends.
        starView.isEnabled = true
        updateGiftState()
    }

    /**
     * Shows the bouncing get-more-stars text only when all four hold: hasEnoughStar(400) is false,
     * the fragment is resumed, isInInterval is true, and not every constellation is redeemed.
     * Otherwise any running animator is cancelled and the text is hidden.
     */
    fun updateStarHint() {
        if (!ConstellationInfo.constellationInfo.hasEnoughStar(400) && resumed && ConstellationInfo.constellationInfo.isInInterval()
            && !ConstellationInfo.constellationInfo.isAllRedeemed()
        ) {
            val getMoreStarAnimator =
                ObjectAnimator.ofFloat(getMoreStarsText, "translationY", 0f, 50f).apply {
                    duration = 600L
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                }
            // The previous animator is cancelled first, so repeated calls, such as one per task
            // update, never leave two running on the same view.
            starAnimator?.cancel()
            getMoreStarAnimator.start()
            starAnimator = getMoreStarAnimator
            getMoreStarsText.visibility = View.VISIBLE
        } else {
            starAnimator?.cancel()
            getMoreStarsText.visibility = View.GONE
        }
    }

    /**
     * Share and download are enabled, and the banner replaces the gift picture, only while
     * isAllFinished is true. This runs on resume, on each task update, after a reward animation
     * and after a video reward.
     */
    fun updateGiftState() {
        if (ConstellationInfo.constellationInfo.isAllFinished()) {
            shareButton.isEnabled = true
            downloadButton.isEnabled = true
            giftImage.setImageResource(R.drawable.img_constellation_banner)
        } else {
            shareButton.isEnabled = false
            downloadButton.isEnabled = false
            giftImage.setImageResource(R.drawable.img_constellations_gift)
        }
    }

    /**
     * Holds a direct reference to the fragment; after a video reward it re-reads the stars, then
     * refreshes the hint and the gift state, in that order.
     */
    private class RewardCallback(private val fragment: ConstellationsFragment) :
        ConstellationsEventVideoDialog.OnRewardListener {
        override fun onReward() {
            fragment.starView.refreshStars()
            fragment.updateStarHint()
            fragment.updateGiftState()
        }
    }
}
