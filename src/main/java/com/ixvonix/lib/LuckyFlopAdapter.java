/*
 * Binds PaintingTaskBrief items from BaseRecyclerAdapter to card views. Flipped tasks load their
 * preview through Glide, and other tasks show a fixed card back. Every tap is passed on to the
 * adapter's itemListener by position.
 */
package com.ixvonix.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.color.fun.R;

/** The lucky-flop grid: face-down cards show their back, flipped ones their picture. */
public final class LuckyFlopAdapter extends BaseRecyclerAdapter<PaintingTaskBrief, LuckyFlopAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lucky_flop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaintingTaskBrief task = getItem(position);
        if (task.getFlipped()) {
            Glide.with(holder.card).load(task.getPreview(false, true)).placeholder(R.drawable.img_lucky_flop_placeholder).into(holder.card);
        } else {
            // Clearing first cancels any Glide load still bound to this recycled view, so a late
            // preview cannot overwrite the card back.
            Glide.with(holder.card).clear(holder.card);
            holder.card.setImageResource(R.drawable.img_lucky_flop_back);
        }
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                // The position is read when the tap happens, not when the view is bound, so it
                // stays right after items move. It can be -1 if the item was removed, and the
                // listener has to handle that.
                itemListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView card;

        public ViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.iv_card);
        }
    }
}
