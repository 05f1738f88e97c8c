/*
 * Dialog showing a daily check-in strip and a task list, both driven by TaskViewModel LiveData.
 * onCreate registers the observers, builds the check-in day list from remote-config JSON plus the
 * stored sign record, posts it and then asks the view model to load. onCreateView inflates the
 * layout and sets the binding, which onViewCreated needs to size the window from the task count
 * and set up both lists, the reminder switch and the close button. The companion picks which
 * reward dialog to show.
 */
package com.norsalix.art.activity.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.ixvonix.lib.AdapterItemChildClickListener
import com.ixvonix.lib.AdapterItemClickListener
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.CrashReporter
import com.ixvonix.lib.DateHelper
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.RecyclerLayoutBinding
import com.ixvonix.lib.RemindMeSwitchListener
import com.ixvonix.lib.SignListAdapter
import com.ixvonix.lib.TaskListAdapter
import com.ixvonix.lib.TaskViewModel
import com.ixvonix.lib.dpToPxInt
import com.ixvonix.lib.obtainViewModel
import com.paint.by.numbers.color.`fun`.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.CheckinEventHelper
import com.norsalix.art.model.ItemSignInfo
import com.norsalix.art.model.ItemTaskInfo
import com.norsalix.art.model.SignStatusEnum
import com.norsalix.art.model.TargetPageEnum
import com.norsalix.art.model.TaskSignConfigInfo
import com.norsalix.art.utils.FirebaseRemoteConfigManager

class TaskListDialogFragment: BaseDialogFragment() {
    /**
     * Nullable, so if no view model is obtained, onCreate skips every observer and the sign-list
     * setup.
     */
    private val viewModel by lazy {
        obtainViewModel(TaskViewModel::class.java, this@TaskListDialogFragment) as TaskViewModel?
    }
    private val signAdapter by lazy {
        SignListAdapter().apply {
            onItemClickListener = AdapterItemClickListener(22, this@apply, this@TaskListDialogFragment)
        }
    }
    private val taskAdapter by lazy {
        TaskListAdapter().apply {
            // Registering tv_operator as a child click id is what routes taps on it to
            // onItemChildClickListener.
            childClickViewIds.add(R.id.tv_operator)
            onItemChildClickListener = AdapterItemChildClickListener(13, this@apply, this@TaskListDialogFragment)
        }
    }

    /**
     * Assigned in onCreateView, so any use before the view exists throws.
     */
    private lateinit var binding: RecyclerLayoutBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialogStyle()
        viewModel?.run {
            mSignDisplayListLiveData.observe(this@TaskListDialogFragment) {
                signAdapter.setList(it as List<ItemSignInfo?>?)
            }
            val manager = FirebaseRemoteConfigManager.getInstance()
            // Falls back to the entry under the same key in the manager's default map.
            val signConfig = manager.getString("checkin_reward", manager.defaults["checkin_reward"] as String)
            // A malformed config is reported and treated as null, so null is posted and no day is
            // shown.
            val signInfoList = try {
                Gson().fromJson(signConfig, TaskSignConfigInfo::class.java)?.signInfoList
            } catch (e: Exception) {
                CrashReporter.report(RuntimeException("getTaskSignConfig ${e.message}"))
                null
            }
            // Fill in background, icon and status of each day from the sign record.
            signInfoList?.forEach { info ->
                info.ivBgResId = signBgResIdMap[info.dayIndex] ?: 0
                // Days with a positive hintCount get the light icon, and the rest get the ad icon.
                info.iconResId = if (info.hintCount > 0) R.drawable.ic_sign_light else R.drawable.ic_sign_ad
                // Example with signedCount 3: days 1 to 3 are signed. Day 4 is enabled only if
                // lastSignDate is before today; otherwise it stays disabled like every later day.
                info.status = if (info.dayIndex <= getSignRecord().signedCount) {
                    SignStatusEnum.SIGN_STATUS_SIGNED.value
                } else if (info.dayIndex == getSignRecord().signedCount + 1
                    && getSignRecord().lastSignDate < DateHelper.today()) {
                    SignStatusEnum.SIGN_STATUS_ENABLED.value
                } else {
                    SignStatusEnum.SIGN_STATUS_DISABLE.value
                }
            }
            (mSignInfoListLiveData as MutableLiveData<List<ItemSignInfo>?>).postValue(signInfoList)
            mShowRewardDialogLiveData.observe(this@TaskListDialogFragment) {
                // A false value closes this dialog.
                if (!it) {
                    dismissAllowingStateLoss()
                }
            }
            mTaskInfoListLiveData.observe(this@TaskListDialogFragment) {
                taskAdapter.setList(it as List<ItemTaskInfo?>?)
            }
            // Called after the observers are registered, so the first emitted values reach the
            // adapters.
            getSignInfoList()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.run {
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Tasks targeting the recommend page are dropped unless the app shows the
                // recommend list. A missing config counts as zero tasks.
                val tasks = FirebaseRemoteConfigManager.getInstance().getTaskListConfig()?.let { content ->
                    content.tasks?.filter {
                        it.targetPage != TargetPageEnum.TARGET_PAGE_RECOMMEND.value
                                    || PaintingApplication.showRecommendList
                    }
                }
                val taskSize = tasks?.size ?: 0
                attributes?.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    // Height grows with the task count: 3 tasks give 404 + 3 × 80 = 644 dp, with
                    // each term converted to pixels separately.
                    height = 404f.dpToPxInt() + 80f.dpToPxInt() * taskSize
                    gravity = Gravity.BOTTOM
                    windowAnimations = R.style.Animation_Design_BottomSheetDialog
                }
            }
        }

        Analytics.logEvent("TaskList_Page_onCreate")
        // The helper is created for its effect on tv_checkin_event, and the instance is not kept.
        CheckinEventHelper(view.findViewById(R.id.tv_checkin_event), childFragmentManager)

        binding.listRecycler.run {
            layoutManager = FlexboxLayoutManager(context)
            adapter = signAdapter
        }

        binding.gridRecycler.run {
            adapter = taskAdapter
            // Each task row is separated by the divider_task_list_10 drawable when it resolves;
            // otherwise the default divider is used.
            val decoration = DividerItemDecoration(this@TaskListDialogFragment.context!!, DividerItemDecoration.VERTICAL).apply {
                val itemDivider = AppCompatResources.getDrawable(requireContext(), R.drawable.divider_task_list_10)
                itemDivider?.let { this.setDrawable(it) }
            }
            addItemDecoration(decoration)
        }

        // The checked state is set before the listener is attached, so restoring the stored value
        // does not fire RemindMeSwitchListener.
        val remindMeOn = PreferenceHelper.getBoolean("prefTaskRemindMeOn", false)
        binding.switchView.isChecked = remindMeOn
        binding.switchView.setOnCheckedChangeListener(RemindMeSwitchListener())

        binding.imageView.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_task_layout,container,false).also {
            binding = RecyclerLayoutBinding.bind(it)
        }
    }

    companion object {
        @JvmStatic
        fun showRewardDialog(
            rewardDialog: TaskListDialogFragment,
            hintRewardCount: Int,
            hintAdMultiplier: Int,
            completeCallback: () -> Unit
        ) {
            // If both counts are positive, the combined hint-and-ad dialog opens. If only one is
            // positive, the single dialog gets that count, so hint 0 and ad 2 gives count 2 with
            // isHintReward false. If neither is positive, nothing is shown and completeCallback is
            // never called.
            if (hintRewardCount > 0 && hintAdMultiplier > 0) {
                HintAndAdRewardDialogFragment().let {
                    it.arguments = Bundle().apply {
                        putInt("hintRewardCount", hintRewardCount)
                        putInt("adRewardCount", hintAdMultiplier)
                    }
                    // Back presses and outside taps cannot close the reward dialog.
                    it.isCancelable = false
                    it.onRewardListener = HintAndAdRewardListener(
                        completeCallback
                    )
                    it.show(rewardDialog.childFragmentManager, "rewardDialog")
                }
            } else if (hintRewardCount > 0 || hintAdMultiplier > 0){
                SingleRewardDialogFragment().let {
                    // When both counts are positive this branch is not reached, so the hint count
                    // wins only when it alone is positive.
                    val count = if(hintRewardCount > 0) hintRewardCount else hintAdMultiplier
                    it.arguments = Bundle().apply {
                        putInt("rewardCount", count)
                        putBoolean("isHintReward", hintRewardCount > 0)
                    }
                    it.isCancelable = false
                    it.onRewardListener = SingleRewardListener(
                        completeCallback
                    )
                    it.show(rewardDialog.childFragmentManager, "rewardDialog")
                }
            }
        }
    }

}
