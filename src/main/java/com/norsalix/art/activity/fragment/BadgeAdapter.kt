/*
 * Lists badges from a list swapped in by setData. Each row loads its image from the badge URL.
 * Taps on the row and on its download icon go to one optional listener, which receives the bound
 * badge.
 */
package com.norsalix.art.activity.fragment

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.BadgeData
import com.norsalix.art.tasklist.BadgeImageData
import com.paint.by.numbers.color.`fun`.R

/** The badges earned, each with a download button. */
class BadgeAdapter(private val activity: Activity) : RecyclerView.Adapter<BadgeAdapter.Holder>() {
    /**
     * Row taps and download taps are reported separately, so the host can show details or save the
     * image.
     */
    interface Listener {
        fun onItemClick(badge: BadgeData)
        fun onDownloadClicked(badge: BadgeData)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    var listener: Listener? = null

    /**
     * The adapter's own copy, so later changes to the caller's list do not change the rows.
     */
    private val badges = ArrayList<BadgeData>()

    /**
     * Replaces all rows at once. An empty list leaves the adapter with no items.
     */
    fun setData(list: List<BadgeData>) {
        badges.clear()
        badges.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = badges.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_badge, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val badge = badges[position]
        // The image is loaded from the badge URL only. Other badge fields are not shown.
        BadgeImageLoader(holder.itemView.findViewById(R.id.iv_badge)).invoke(BadgeImageData(imageUrl = badge.url))
        holder.itemView.setOnClickListener { listener?.onItemClick(badge) }
        // Clicks are ignored while no listener is set.
        holder.itemView.findViewById<View>(R.id.iv_download).setOnClickListener { listener?.onDownloadClicked(badge) }
    }
}
