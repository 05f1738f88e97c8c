/*
 * Shows a grid of dated painting tasks, with an optional today card first and month names on date
 * cells. updateList keeps only entries that are today or earlier and copies them into items2,
 * adding null cells when the month changes so that each month starts a fresh row of spanCount
 * cells. getItemCount, getTaskAt and getItemViewType all read items2. bindItemData then fills in
 * the day number and, on the first cell of a month, the month name.
 */
package com.ixvonix.lib

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.paint.by.numbers.color.`fun`.R
import com.norsalix.art.model.PaintingTaskBrief
import java.util.Calendar
import kotlin.math.roundToInt

class DailyDetailAdapter(context: Context, val spanCount: Int) :
    PaintingTaskListAdapter(context, false, false, false, false, true, 0, false, 0, null, false) {
    private companion object {
        const val ITEM_EMPTY = 0
        const val ITEM_TODAY = 1
        const val ITEM_DATE_LABEL = 2
    }
    /**
     * The display list built by updateList, holding real tasks and null filler cells; every
     * position lookup in this adapter reads it.
     */
    val items2 = ArrayList<PaintingTaskBrief?>()
    /**
     * The same instance is handed to every DateLabelViewHolder created here, and each one adds the
     * position of any cell that shows a month label.
     */
    var recordedDates = LinkedHashSet<Int>()

    override fun isStaggered() = false

    override fun getItemViewType(position: Int): Int {
        // Only position 0 can become the today card; a task dated today anywhere else is drawn as
        // a normal date cell.
        if (position == 0 && getTaskAt(0).isTodayItem()) return ITEM_TODAY
        return if (getTaskAt(position) == null) ITEM_EMPTY else ITEM_DATE_LABEL
    }

    private fun PaintingTaskBrief?.isTodayItem():Boolean {
        val y = this?.getDateYear()?.toInt() ?: return false
        val m = this?.getDateMonth()?.toInt() ?: return false
        val d = this?.getDateDay()?.toInt() ?: return false
        val cal = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so one is added before comparing with the task month; a
        // null task or any null date part gives false.
        return y == cal[Calendar.YEAR] && m == cal[Calendar.MONTH] + 1 && d == cal[Calendar.DAY_OF_MONTH] }

    override fun bindItemData(holder: RecyclerView.ViewHolder, position: Int) {
        super.bindItemData(holder, position)
        if (holder is TodayViewHolder) {
            // the today item needs no extra binding
        } else if (holder is DateLabelViewHolder) {
            var firstItemInCurrentMonth: Boolean
            // The first two positions always show the month name. After that a cell shows it when
            // its month differs from the previous cell's, and a null filler before it gives a null
            // month, so the first task after padding always gets the label.
            if (position < 2) {
                firstItemInCurrentMonth = true
            } else {
                firstItemInCurrentMonth = getTaskAt(position)?.getDateMonth() != getTaskAt(position - 1)?.getDateMonth()
            }

            val month = getTaskAt(position)?.getDateMonth()
            val dateStr = getTaskAt(position)?.getDateDay()
            if (month != null && dateStr != null) {
                if (!dateStr.isBlank()) {
                    holder.dateDayLabel.text = dateStr
                    holder.dateDayLabel.visibility = View.VISIBLE
                } else {
                    holder.dateDayLabel.visibility = View.GONE
                }

                if (firstItemInCurrentMonth) {
                    try {
                        holder.recordedPositions.add(holder.position)
                        // Month 3 reads entry 2 of the array; a month outside the array, or one
                        // that fails toInt, lands in the catch and hides the label.
                        holder.monthLabel.text = holder.itemView.context.resources.getStringArray(R.array.month)[month.toInt() - 1]
                        holder.monthLabel.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        holder.monthLabel.visibility = View.GONE
                    }
                } else {
                    holder.monthLabel.visibility = View.GONE
                }
            } else {
                holder.dateDayLabel.visibility = View.GONE
                holder.monthLabel.visibility = View.GONE
            }
        }
    }

    override fun getTaskAt(position: Int): PaintingTaskBrief? {
        return try {
            // Any position outside items2, including a negative one, returns null instead of
            // throwing, so it is treated as an empty cell.
            items2[position]
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    override fun getItemCount(): Int {
        return items2.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TODAY -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_module_daily_detail_today, parent, false)
                TodayViewHolder(view, actionListener)
            }
            ITEM_DATE_LABEL -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_module_daily_detail_item, parent, false)
                DateLabelViewHolder(view, actionListener, recordedDates)
            }
            else -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_module_daily_detail_item, parent, false)
                // Empty cells reuse the date item layout, but EmptyViewHolder hides the view as
                // soon as it is created.
                EmptyViewHolder(view, actionListener)
            }
        }
    }

    override fun updateList(originList: List<PaintingTaskBrief>) {
        super.updateList(originList)
        // items2 is rebuilt from scratch on each call, while super.updateList still receives the
        // unfiltered list.
        items2.clear()
        originList.forEachIndexed { index, item ->
            if (item.beforeOrToday()) {
                if (index == 0) {
                    items2.add(item)
                } else {
                    // The month is compared with the previous entry of originList, even if the
                    // beforeOrToday filter skipped that entry.
                    val lastMonth = originList[index - 1].getDateMonth()
                    val currentMonth = item.getDateMonth()
                    if (lastMonth != currentMonth) {
                        // fill the rest of the previous month's row with empty cells
                        val d = (spanCount - (items2.size - 1) % spanCount) % spanCount
                        repeat(d) {
                            items2.add(null)
                        }
                    }
                    items2.add(item)
                }
            }
        }

        // The list can change shape completely, so everything is rebound.
        notifyDataSetChanged()
    }

    class EmptyViewHolder(itemView: View, listener: PaintingTaskListAdapter.TaskActionListener?):PaintingTaskListAdapter.PaintingTaskViewHolder(itemView, listener, 0) {
        init {
            itemView.visibility = View.GONE
        }
    }

    class TodayViewHolder(itemView: View, listener: PaintingTaskListAdapter.TaskActionListener?): PaintingTaskListAdapter.PaintingTaskViewHolder(itemView, listener, 0) {
        val layoutItem: View = itemView.findViewById(R.id.layout_item)
        private val itemBg: CardView = itemView.findViewById(R.id.preview_card)
        private val cardPreviewContainer: CardView? = itemView.findViewById(R.id.card_preview_container)
        private val itemName: AppCompatTextView = itemView.findViewById(R.id.tv_countdown_time_name)
        private val itemValue: AppCompatTextView = itemView.findViewById(R.id.tv_countdown_time_value)
        init {
            itemView.findViewById<AppCompatImageView>(R.id.iv_today_label).visibility = View.VISIBLE
            itemBg.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.module_daily_color))
            cardPreviewContainer?.let {
                val lp = it.layoutParams
                // 4 dp is converted to pixels and rounded, then set on all four sides; reassigning
                // layoutParams makes the view apply the new margins.
                val margin = DensityUtils.dpToPx(4F).roundToInt()
                (lp as ViewGroup.MarginLayoutParams).setMargins(margin, margin, margin, margin)
                it.layoutParams = lp
            }
        }
        /**
         * Left empty so the base holder's progress and video ad handling never runs for the today
         * card.
         */
        override fun setProgress(paintedRegion: Int, totalRegion: Int, checkable: Boolean) {
        }
        override fun setVideoAdVisible(visible: Boolean) {
        }
    }


    class DateLabelViewHolder(itemView: View, listener: PaintingTaskListAdapter.TaskActionListener?, record: LinkedHashSet<Int>): PaintingTaskListAdapter.PaintingTaskViewHolder(itemView, listener, 0) {
        /**
         * This is the adapter's recordedDates instance, not a copy.
         */
        val recordedPositions: MutableSet<Int> = record
        val dateDayLabel: AppCompatTextView = itemView.findViewById(R.id.tv_date_label)
        val monthLabel: AppCompatTextView = itemView.findViewById(R.id.tv_month)

        /**
         * Left empty so the base holder's progress handling is skipped for date cells.
         */
        override fun setProgress(paintedRegion: Int, totalRegion: Int, checkable: Boolean) {

        }
    }
}
