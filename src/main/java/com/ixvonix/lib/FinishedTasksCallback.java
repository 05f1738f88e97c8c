/*
 * Receives a list of finished picture ids as a one-argument Kotlin lambda. It marks each matching
 * exhibition item and lucky flop card as Done, in place, and only then redraws both adapters and
 * recounts the reward.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.ItemExhibitionInfo;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The finished pictures changed: the Discover tab marks its exhibition pictures and cards done,
 * redraws them and counts the finished exhibition pictures again.
 */
public final class FinishedTasksCallback extends Lambda implements Function1 {
    public final DiscoverFragment fragment;

    public FinishedTasksCallback(DiscoverFragment fragment) {
        // Arity 1, as the Lambda base class takes for a Function1.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        List<String> finishedIds = (List<String>) value;
        for (ItemExhibitionInfo item : fragment.getExhibitionAdapter().items) {
            if (finishedIds.contains(item.getTaskInfo().getId())) {
                item.getTaskInfo().setExecuteStatus(ExecuteStatus.Done);
            }
        }
        for (PaintingTaskBrief task : fragment.getLuckyFlopAdapter().items) {
            if (finishedIds.contains(task.getId())) {
                task.setExecuteStatus(ExecuteStatus.Done);
            }
        }
        fragment.getExhibitionAdapter().notifyDataSetChanged();
        fragment.getLuckyFlopAdapter().notifyDataSetChanged();
        // Runs after both loops so the count sees the pictures just marked Done.
        DiscoverFragment.updateRewardCount(fragment);
        // Returns Unit, since Function1 must return a value.
        return Unit.INSTANCE;
    }
}
