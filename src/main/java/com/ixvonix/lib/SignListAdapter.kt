/*
 * The adapter keeps its own copy of the day list, which setList rebuilds in full, and looks up
 * each row's views by id on every bind. Clicks reach a listener set from outside, together with
 * the row's current adapter position. The status field decides both the signed mark and the
 * dimming.
 */
package com.ixvonix.lib

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.model.ItemSignInfo
import com.norsalix.art.model.SignStatusEnum
import com.paint.by.numbers.color.`fun`.R

/** The check-in days: background, reward icon and count, day label, a mark when signed; days not yet open are dimmed. */
class SignListAdapter : RecyclerView.Adapter<SignListAdapter.Holder>() {
    fun interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    var onItemClickListener: OnItemClickListener? = null
    val data = ArrayList<ItemSignInfo>()

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<ItemSignInfo?>?) {
        data.clear()
        // A null list leaves the adapter empty, and null entries are dropped, so positions count
        // only real days.
        list?.filterNotNullTo(data)
        // No diff is computed, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_sign_day, parent, false))
        // The position is read when the click happens rather than at bind time, so it stays right
        // after items move; it can be NO_POSITION (-1) for a row being removed.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(it, holder.bindingAdapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = data[position]
        holder.itemView.run {
            findViewById<ImageView>(R.id.iv_bg)!!.setImageResource(info.ivBgResId)
            findViewById<ImageView>(R.id.iv_icon)!!.setImageResource(info.iconResId)
            findViewById<TextView>(R.id.tv_day)!!.text = context.getString(R.string.task_sign_day, info.dayIndex)
            findViewById<TextView>(R.id.tv_reward)!!.text =
                context.getString(R.string.task_reward_count, if (info.hintCount > 0) info.hintCount else info.adCount)
            findViewById<View>(R.id.iv_signed)!!.visibility =
                if (info.status == SignStatusEnum.SIGN_STATUS_SIGNED.value) View.VISIBLE else View.GONE
            // Alpha is set in both branches, so a recycled row that was dimmed before is shown at
            // full strength again.
            alpha = if (info.status == SignStatusEnum.SIGN_STATUS_DISABLE.value) 0.5f else 1f
        }
    }
}
