package com.norsalix.art.activity

import android.content.Context
import android.view.View
import com.ixvonix.lib.ClickHandler
import com.ixvonix.lib.PrefUtils
import java.util.Calendar

/**
 * The check-in event row: shows whether today is checked in, from the check-in days kept in
 * prefs ("year-month-day"); a tap on the row reads them again.
 */
class CheckinEventHelper(private val itemView: View) {
    var checkedDays: Set<String> = emptySet()
        private set

    init {
        itemView.setOnClickListener(ClickHandler(1, itemView, this))
    }

    fun update(days: Set<String>) {
        checkedDays = days
        val (year, month, day) = dateTriple
        itemView.isSelected = days.contains("$year-$month-$day")
    }

    companion object {
        /** Today as year, month (1-12), day. */
        @JvmField
        val dateTriple: Triple<Int, Int, Int> = Calendar.getInstance().let {
            Triple(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
        }

        fun load(context: Context): Set<String> = PrefUtils.getStringSet(context, "prefCheckinEventDays")
    }
}
