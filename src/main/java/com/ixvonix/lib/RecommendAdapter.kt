/*
 * A RecyclerView adapter of full-size pages. setData replaces the item list and the id set
 * together and then redraws every page. Each bound page shows an event's name, start date and
 * banner, and sends taps to the onClick callback.
 */
package com.ixvonix.lib

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norsalix.art.model.EventItem
import com.paint.by.numbers.color.`fun`.R

/** The pages of the event tab's recommend pager: each event recommended, a tap goes to [onClick]. */
class RecommendAdapter(private val activity: Activity, private val onClick: (EventItem) -> Unit) :
    RecyclerView.Adapter<RecommendAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Change it only through setData, so that recommendIds and the shown pages stay in step.
     */
    val items = ArrayList<EventItem>()

    /** The ids of the events the pager recommends. */
    val recommendIds = HashSet<String>()

    fun setData(list: List<EventItem>) {
        items.clear()
        items.addAll(list)
        recommendIds.clear()
        /**
         * Duplicate ids collapse into one entry, so this set can be smaller than items.
         */
        list.mapTo(recommendIds) { it.id }
        /**
         * The whole list is refreshed, since no difference between old and new lists is worked
         * out.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_event, parent, false).apply {
            // Replaces the layout's own size so that each page fills its parent.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.name
        holder.itemView.findViewById<TextView>(R.id.tv_duration).text = item.startDate
        // The banner loads only when isContextValid() holds, and otherwise a recycled page keeps
        // the image it showed before.
        if (activity.isContextValid()) Glide.with(activity).load(item.banner).into(holder.itemView.findViewById<ImageView>(R.id.iv_preview))
        // A new listener on each bind captures this item, so a recycled page calls back with its
        // current event.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
