package com.ixvonix.lib;

import android.os.Bundle;

import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.Unit;

/**
 * A tapped lucky-flop card. A flipped card opens its picture. A face-down card, while flips are
 * left, is turned over in the flop dialog; a card whose picture costs diamonds is a reward card.
 */
public final class LuckyFlopItemListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final int kind;
    public final BaseRecyclerAdapter adapter;
    public final DiscoverFragment fragment;

    public LuckyFlopItemListener(int kind, BaseRecyclerAdapter adapter, DiscoverFragment fragment) {
        this.kind = kind;
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        if (position < 0) {
            return;
        }
        PaintingTaskBrief task = (PaintingTaskBrief) adapter.getItem(position);
        if (task.getFlipped()) {
            fragment.onTaskItemClick(task, "luckyFlop", fragment.binding.loading, () -> Unit.INSTANCE);
            return;
        }
        Long count = fragment.getViewModel().flopCount.getValue();
        if (count == null || count <= 0L) {
            return;
        }
        fragment.pendingFlipTask = task;
        fragment.selectedPosition = position;
        LuckyFlopDialogFragment dialog = new LuckyFlopDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("taskInfo", task);
        arguments.putBoolean("isRewardTask", task.getDiamondPrice() > 0);
        dialog.setArguments(arguments);
        dialog.show(fragment.getChildFragmentManager(), "LuckyFlopDialogFragment");
    }
}
