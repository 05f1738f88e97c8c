/*
 * A RecyclerView adapter over its own copy of the events: setData replaces that copy and redraws,
 * and each bind fills the row's title, start date and banner. A subclass decides what a tap does
 * through onItemClick.
 */
package com.norsalix.art.activity.fragment

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvonix.lib.isContextValid
import com.norsalix.art.model.EventItem
import com.paint.by.numbers.color.`fun`.R

/** A row of events on the event tab: each its picture, name and start date; a tap goes to [onItemClick]. */
abstract class EventItemAdapter(private val activity: Activity) : RecyclerView.Adapter<EventItemAdapter.Holder>() {
    val items = ArrayList<EventItem>()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun setData(list: List<EventItem>) {
        items.clear()
        items.addAll(list)
        // Every row is rebound, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    protected abstract fun onItemClick(item: EventItem)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_event, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.name
        holder.itemView.findViewById<TextView>(R.id.tv_duration).text = item.startDate
        // The banner load is skipped when the activity is no longer valid, as Glide refuses a
        // destroyed activity.
        if (activity.isContextValid()) Glide.with(activity).load(item.banner).into(holder.itemView.findViewById<ImageView>(R.id.iv_preview))
        // The listener captures the bound item, so a tap reports that event rather than whatever
        // now sits at the position.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
