/*
 * Binds exhibition pictures from the base adapter's items list. Each row sets its frame drawable
 * as the FrameLayout foreground, loads the picture preview with Glide, and reports taps to the
 * item listener. getItem maps any position onto the list by remainder.
 */
package com.ixvonix.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.ItemExhibitionInfo;
import com.paint.by.numbers.color.fun.R;

/** The exhibition carousel: each picture under the frame for its place. Positions past the end wrap round. */
public final class ExhibitionAdapter extends BaseRecyclerAdapter<ItemExhibitionInfo, ExhibitionAdapter.ViewHolder> {

    @Override
    public ItemExhibitionInfo getItem(int position) {
        // Needs a non-empty list. With 5 pictures, position 12 shows item 12 % 5 = 2.
        return items.get(position % items.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exhibition, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemExhibitionInfo item = getItem(position);
        FrameLayout frame = (FrameLayout) holder.itemView;
        // A foreground id of 0 means no frame, so the foreground is cleared rather than left over
        // from a recycled row.
        frame.setForeground(item.getForegroundResId() != 0 ? frame.getContext().getDrawable(item.getForegroundResId()) : null);
        Glide.with(holder.preview).load(item.getTaskInfo().getPreview(false, true)).into(holder.preview);
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                // Reads the holder's position at tap time rather than the bound position. It is -1
                // once the row is no longer in the adapter.
                itemListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView preview;

        public ViewHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.iv_preview);
        }
    }
}
