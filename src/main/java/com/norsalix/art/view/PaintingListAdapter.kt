/*
 * Binds search-result pictures into rows: assigning items swaps the whole list and redraws every
 * row, and each bound row loads its preview through Glide, shows its collect state and routes
 * taps. A row tap goes straight to the handler's onItemClick; touches on the collect icon go
 * through a ClickTouchListener built with the holder and the item, and the holder carries the
 * handler for that path.
 */
package com.norsalix.art.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvonix.lib.ClickTouchListener
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.color.`fun`.R

/** The pictures a search found, each with a collect button; a tap opens the picture. */
class PaintingListAdapter(private val clickHandler: ItemClickHandler) : RecyclerView.Adapter<PaintingListAdapter.PaintingItemViewHolder>() {
    var items: List<PaintingTaskBrief> = emptyList()
        /**
         * Replaces everything at once with notifyDataSetChanged, so there are no per-row
         * animations, and assigning the same list still redraws all rows.
         */
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** Told when a picture is opened, collected or changed. */
    interface ItemClickHandler {
        fun onItemClick(item: PaintingTaskBrief)
        fun onCollected()
        fun onItemChanged(item: PaintingTaskBrief)
    }

    class PaintingItemViewHolder(itemView: View, val clickHandler: ItemClickHandler?) : RecyclerView.ViewHolder(itemView) {
        val previewImage: ImageView = itemView.findViewById(R.id.iv_preview)
        val collectButton: ImageView = itemView.findViewById(R.id.iv_collect)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PaintingItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.layout_search_result_item, parent, false), clickHandler
    )

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: PaintingItemViewHolder, position: Int) {
        val item = items[position]
        Glide.with(holder.previewImage).load(item.getPreview(true, true)).into(holder.previewImage)
        // Only 0 shows the inactive icon; any other value, for example 2, shows the activated one.
        holder.collectButton.setImageResource(if (item.isCollect == 0) R.drawable.ic_collect_inactivated else R.drawable.ic_collect_activated)
        holder.collectButton.setOnTouchListener(ClickTouchListener(1, holder, item))
        holder.itemView.setOnClickListener { clickHandler.onItemClick(item) }
    }
}
