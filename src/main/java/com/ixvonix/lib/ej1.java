package com.ixvonix.lib;

import android.view.View;

/**
 * Click on a feedback row (23): ticks or unticks it and redraws it, which reports the change.
 */
public final class ej1 implements View.OnClickListener {
    public final FeedbackListAdapter.FeedbackViewHolder holder;
    public final int selector;

    public ej1(FeedbackListAdapter.FeedbackViewHolder holder, int selector) {
        this.holder = holder;
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        holder.isChecked = !holder.isChecked;
        holder.updateBackground();
    }
}
