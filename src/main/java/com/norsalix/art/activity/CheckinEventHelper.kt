package com.norsalix.art.activity

import android.app.Application
import android.content.Context
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.ixvonix.lib.ClickHandler
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.RewardViewModel
import com.ixvonix.lib.TaskSchedulers
import com.ixvonix.lib.TaskUnlockRecorder
import com.norsalix.art.activity.fragment.CheckInRewardDialog
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.VipCouponList
import com.norsalix.art.request.RequestManager
import com.norsalix.art.tasklist.LibraryTaskData
import com.paint.by.numbers.color.`fun`.R
import java.util.Calendar

/**
 * The check-in event row of the check-in sheet: the days checked in, kept in prefs as
 * "year-month-day", and how many of them fall in this month. A tap checks today in and shows the
 * day's reward in the check-in reward dialog: 5 hints on the 7th day of the month, 10 on the 15th,
 * a week of VIP (a VIP coupon) on the 25th, a bonus picture on every other 5th day (with 3 hints
 * on every 10th), and one hint, doubled by an ad, on the others.
 */
class CheckinEventHelper(private val itemView: TextView, private val fragmentManager: FragmentManager) {
    var checkedDays: Set<String> = load(itemView.context)
        private set
    private val today: String
        get() = dateTriple.let { (year, month, day) -> "$year-$month-$day" }

    init {
        itemView.setOnClickListener(ClickHandler(1, itemView, this))
        show()
    }

    /** Checks today in, unless [days], the days stored, already hold it. */
    fun update(days: Set<String>) {
        checkedDays = days
        if (today !in days) {
            checkedDays = days + today
            PrefUtils.putStringSet(itemView.context, "prefCheckinEventDays", checkedDays)
            val type = rewardType(monthDays())
            if (type < 4) {
                showReward(type, null)
            } else {
                TaskSchedulers.io.execute {
                    val picture = runCatching { RequestManager.commonApi.getTaskList(LibraryTaskData.BONUS, 1, 20).execute().body()?.data }
                        .getOrNull()?.firstOrNull { !TaskUnlockRecorder.isUnlocked(it.id) }
                    itemView.post { showReward(if (picture == null) 3 else type, picture) }
                }
            }
        }
        show()
    }

    private fun show() {
        itemView.text = itemView.context.getString(R.string.checkin_event_days, monthDays())
        itemView.isSelected = today in checkedDays
    }

    private fun monthDays() = checkedDays.count { it.startsWith(today.substringBeforeLast('-') + "-") }

    private fun rewardType(days: Int) = when {
        days == 7 -> 0
        days == 15 -> 1
        days == 25 -> 2
        days % 10 == 0 -> 5
        days % 5 == 0 -> 4
        else -> 3
    }

    private fun showReward(type: Int, picture: PaintingTaskBrief?) {
        CheckInRewardDialog.Factory.newInstance(type, picture?.getPreview(false, false)).apply {
            listener = object : CheckInRewardDialog.Listener {
                override fun onClaimResult(result: Boolean) = claim(type, picture, result)

                override fun onDismissed() {}
            }
        }.show(fragmentManager, "checkin_event_reward")
    }

    /** Gives the reward; [result] is the offer taken: the hint doubled, or the picture coloured now. */
    private fun claim(type: Int, picture: PaintingTaskBrief?, result: Boolean) {
        val context = itemView.context
        val hints = when (type) {
            0 -> 5
            1 -> 10
            3 -> if (result) 2 else 1
            5 -> 3
            else -> 0
        }
        if (hints > 0) RewardViewModel(context.applicationContext as Application).grant(hints)
        if (type == 2) {
            PrefUtils.putStringSet(context, "prefVipCoupons", PrefUtils.getStringSet(context, "prefVipCoupons") + "checkin_$today")
            VipCouponList.init()
        }
        if (picture != null) {
            TaskUnlockRecorder.recordUnlock(picture.id)
            if (result) context.startActivity(PaintingTaskActivity.createIntent(context, picture, "checkin"))
        }
    }

    companion object {
        /** Today as year, month (1-12), day. */
        val dateTriple: Triple<Int, Int, Int>
            get() = Calendar.getInstance().let {
                Triple(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
            }

        fun load(context: Context): Set<String> = PrefUtils.getStringSet(context, "prefCheckinEventDays")
    }
}
