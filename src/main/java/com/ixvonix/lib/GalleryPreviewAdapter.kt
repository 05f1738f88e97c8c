/*
 * Shows one 120 dp square image per picture, loaded by Glide from its preview. It calls
 * onDataLoadedListener after each non-empty submitList.
 */
package com.ixvonix.lib

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norsalix.art.model.PaintingTaskBrief

/** Previews of the pictures a store shows; tells [onDataLoadedListener] once a list with pictures arrives. */
class GalleryPreviewAdapter(private val context: Context) : RecyclerView.Adapter<GalleryPreviewAdapter.PreviewHolder>() {
    /**
     * Set this before submitList; a list submitted earlier does not trigger the listener again.
     */
    var onDataLoadedListener: OnDataLoadedListener? = null
    private var items: List<PaintingTaskBrief?> = emptyList()

    /**
     * Replaces the whole list and redraws every row. An empty list clears the rows but does not
     * call the listener.
     */
    fun submitList(list: List<PaintingTaskBrief?>) {
        items = list
        notifyDataSetChanged()
        if (list.isNotEmpty()) onDataLoadedListener?.onDataLoaded()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PreviewHolder(ImageView(context).apply {
        // Converts 120 dp to pixels and uses it for both sides of the square.
        val size = DensityUtils.dpToPx(120f).toInt()
        layoutParams = RecyclerView.LayoutParams(size, size)
    })

    override fun onBindViewHolder(holder: PreviewHolder, position: Int) {
        Glide.with(context).load(items[position]?.preview).into(holder.image)
    }

    class PreviewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    interface OnDataLoadedListener {
        fun onDataLoaded()
    }
}
