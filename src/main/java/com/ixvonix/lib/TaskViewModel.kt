package com.ixvonix.lib

import androidx.lifecycle.LiveData
import com.norsalix.art.database.entity.UnlockTaskInfo
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.ItemSignInfo
import com.norsalix.art.model.ItemTaskInfo
import com.norsalix.art.model.SignStatusEnum
import com.norsalix.art.model.TargetPageEnum
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.paint.by.numbers.color.`fun`.R

/**
 * The daily check-in and task list. The check-in record (days signed this week, last sign day)
 * and the day each task was last done are kept in prefs; rewards go to the hint and ad-ticket
 * counts in prefs.
 */
class TaskViewModel : ViewModel() {
    class SignRecord(val signedCount: Int, val lastSignDate: Int)

    /** The check-in days with their statuses, as the dialog computes them. */
    val mSignInfoListLiveData: LiveData<List<ItemSignInfo>?> = MutableLiveData()
    /** The check-in days shown; follows [mSignInfoListLiveData] once [getSignInfoList] runs. */
    val mSignDisplayListLiveData: LiveData<List<ItemSignInfo>?> = MediatorLiveData()
    /** True while a reward dialog is up; false when its reward is claimed. */
    val mShowRewardDialogLiveData: LiveData<Boolean> = MutableLiveData()
    val mTaskInfoListLiveData: LiveData<List<ItemTaskInfo>?> = MutableLiveData()
    /** Background of each check-in day; the seventh stands out. */
    val signBgResIdMap: Map<Int, Int> = (1..7).associateWith { if (it == 7) R.drawable.bg_sign_day_7 else R.drawable.bg_sign_day }

    private val prefs get() = PrefUtils.getPreferences()

    /** A week fully signed starts again from day 1 on a later day. */
    fun getSignRecord(): SignRecord {
        val record = SignRecord(prefs.getInt("prefSignedCount", 0), prefs.getInt("prefLastSignDate", 0))
        return if (record.signedCount >= 7 && record.lastSignDate < DateHelper.today()) SignRecord(0, record.lastSignDate) else record
    }

    /** Starts the shown check-in days and loads today's tasks; recommend-page tasks only where that list is shown. */
    fun getSignInfoList() {
        val display = mSignDisplayListLiveData as MediatorLiveData
        display.removeSource(mSignInfoListLiveData)
        display.addSource(mSignInfoListLiveData) { display.value = it }
        val today = DateHelper.today()
        (mTaskInfoListLiveData as MutableLiveData).value = FirebaseRemoteConfigManager.getInstance().getTaskListConfig()?.tasks
            ?.filter { it.targetPage != TargetPageEnum.TARGET_PAGE_RECOMMEND.value || PaintingApplication.showRecommendList }
            ?.onEach { it.done = prefs.getInt("prefTaskDoneDate_${it.taskId}", 0) == today }
    }

    /** Signs today in on this day and gives its reward. */
    fun sign(info: ItemSignInfo) {
        prefs.edit().putInt("prefSignedCount", getSignRecord().signedCount + 1).putInt("prefLastSignDate", DateHelper.today()).apply()
        info.status = SignStatusEnum.SIGN_STATUS_SIGNED.value
        (mSignInfoListLiveData as MutableLiveData).value = mSignInfoListLiveData.value
        reward(info.hintCount, info.adCount)
    }

    /** Records the task done today and gives its reward. */
    fun completeTask(task: ItemTaskInfo) {
        prefs.edit().putInt("prefTaskDoneDate_${task.taskId}", DateHelper.today()).apply()
        task.done = true
        (mTaskInfoListLiveData as MutableLiveData).value = mTaskInfoListLiveData.value
        reward(task.hintCount, task.adCount)
    }

    fun onRewardClaimed() {
        (mShowRewardDialogLiveData as MutableLiveData).value = false
    }

    /** The pictures the user has unlocked. */
    fun getData(): LiveData<List<UnlockTaskInfo>> = TaskUnlockRecorder.tasks

    fun getLiveData(): LiveData<List<UnlockTaskInfo>> = getData()

    private fun reward(hints: Int, adTickets: Int) {
        val hintCount = prefs.getInt("prefRewardHintCount", 0) + hints
        prefs.edit().putInt("prefRewardHintCount", hintCount)
            .putInt("prefAdTicketCount", prefs.getInt("prefAdTicketCount", 0) + adTickets).apply()
        HintManager.hintState.value.hintCount.postValue(hintCount)
        (mShowRewardDialogLiveData as MutableLiveData).value = true
    }
}
