/*
 * One listener class handles several clicks, told apart by kind. Only kind 18 acts: it gives the
 * today row's adapter position and task to the holder's listener.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * A click told apart by kind: 18 opens the task of the daily calendar's today row.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        if (kind == 18) {
            DailyLegacyAdapter.TodayViewHolder holder = (DailyLegacyAdapter.TodayViewHolder) owner;
            if (holder.listener != null) {
                // The position is read at click time, so it stays right after the row has moved; a
                // holder without a listener ignores the tap.
                holder.listener.onItemClick(holder.getBindingAdapterPosition(), (PaintingTaskBrief) payload);
            }
        }
    }
}
