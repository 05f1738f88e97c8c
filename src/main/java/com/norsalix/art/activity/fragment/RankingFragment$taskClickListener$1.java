package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdConfig;
import com.ixvonix.lib.TaskUnlockRecorder;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * The ranking page's picture taps: a locked picture (video label, not begun, not unlocked) loads
 * the special-card rewarded ad with {@link RankingAdCallback}; any other opens.
 */
public final class RankingFragment$taskClickListener$1 {
    public final RankingFragment fragment;

    public RankingFragment$taskClickListener$1(RankingFragment fragment) {
        this.fragment = fragment;
    }

    public void onTaskClick(PaintingTaskBrief brief) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (AdConfig.INSTANCE.isAdEnabled() && brief.getShowVideoLabel() && brief.getExecuteStatus() == ExecuteStatus.None && !TaskUnlockRecorder.isUnlocked(brief.getId())) {
            fragment.showLoading(true);
            fragment.adManager.request(activity, new RankingAdCallback(fragment, activity, new BooleanRef(), this, brief, brief.getId()));
        } else {
            openTask(this, brief);
        }
    }

    /** Shows the picture locked or unlocked on the page. */
    public void updateUnlockState(String taskId, boolean locked) {
        List<UnlockTaskInfo> tasks = new ArrayList<>();
        List<UnlockTaskInfo> shown = fragment.getAdapter().getUnlockTasks();
        if (shown != null) {
            for (UnlockTaskInfo task : shown) {
                if (!task.taskId.equals(taskId)) {
                    tasks.add(task);
                }
            }
        }
        if (!locked) {
            tasks.add(new UnlockTaskInfo(taskId));
        }
        fragment.getAdapter().setUnlockTasks(tasks);
    }

    /** The name the unlock is recorded under: the picture's id. */
    public String getTaskName(PaintingTaskBrief brief) {
        return brief.getId();
    }

    public static void openTask(RankingFragment$taskClickListener$1 listener, PaintingTaskBrief brief) {
        listener.fragment.openPicture(brief);
    }
}
