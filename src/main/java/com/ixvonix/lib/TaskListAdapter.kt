/*
 * Lists daily task rows from an owned list. setList drops null input and null entries. When a
 * holder is made, onCreateViewHolder attaches a tap handler to each view id registered in
 * childClickViewIds. Each bind fills in the title, the reward count and the button state.
 */
package com.ixvonix.lib

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.model.ItemTaskInfo
import com.paint.by.numbers.color.`fun`.R

/** The daily tasks: title, reward, and a Claim button that reads Done once claimed today. */
class TaskListAdapter : RecyclerView.Adapter<TaskListAdapter.Holder>() {
    fun interface OnItemChildClickListener {
        fun onItemChildClick(view: View, position: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /** Ids of the row's views whose taps go to [onItemChildClickListener]. */
    val childClickViewIds = LinkedHashSet<Int>()
    /**
     * While this is null, taps on the registered views are ignored.
     */
    var onItemChildClickListener: OnItemChildClickListener? = null
    val data = ArrayList<ItemTaskInfo>()

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<ItemTaskInfo?>?) {
        data.clear()
        // For example, [a, null, b] gives two rows, and a null list gives none.
        list?.filterNotNullTo(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_task, parent, false))
        // Handlers are attached only when a holder is created, so ids must be registered before
        // the rows are first made. Each id must exist in item_task, or the non-null assertion
        // throws.
        childClickViewIds.forEach { id ->
            holder.itemView.findViewById<View>(id)!!.setOnClickListener {
                // The position is read at tap time so that it follows recycling. It can be
                // RecyclerView.NO_POSITION if the row is no longer bound.
                onItemChildClickListener?.onItemChildClick(it, holder.bindingAdapterPosition)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val task = data[position]
        holder.itemView.run {
            findViewById<TextView>(R.id.tv_title)!!.text = task.title
            // The reward shows hintCount when it is positive and adCount otherwise. For example, 0
            // hints and 2 ads shows 2.
            findViewById<TextView>(R.id.tv_reward)!!.text =
                context.getString(R.string.task_reward_count, if (task.hintCount > 0) task.hintCount else task.adCount)
            findViewById<TextView>(R.id.tv_operator)!!.run {
                setText(if (task.done) R.string.task_operator_done else R.string.task_operator_claim)
                // A done task's button is disabled, so it cannot be tapped to claim again.
                isEnabled = !task.done
            }
        }
    }
}
