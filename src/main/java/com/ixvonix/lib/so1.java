package com.ixvonix.lib;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.view.PrincessEventTaskView;

import java.util.List;

/**
 * An event's pictures arrived; the kind says for which screen. Kind 2: the princess event dialog
 * puts picture i on task view i (0 the hidden one), locked unless unlocked; a tap on an unlocked
 * picture opens it.
 */
public final class so1 implements Observer<List<PaintingTaskBrief>> {
    private final int kind;
    private final Object target;
    private final Activity activity;

    public so1(int kind, Object target, Activity activity) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public void onChanged(List<PaintingTaskBrief> tasks) {
        if (kind != 2) {
            return;
        }
        PrincessEventFragment fragment = (PrincessEventFragment) target;
        List<String> unlocked = PrincessEventInfo.Companion.getPrincessEventInfo().getUnlockedTaskIdList();
        for (int i = 0; i < tasks.size(); i++) {
            PrincessEventTaskView view = fragment.getTaskView(i);
            if (view == null) {
                continue;
            }
            PaintingTaskBrief task = tasks.get(i);
            view.setTaskBrief(task);
            view.setLock(!unlocked.contains(task.getId()));
            view.setOnClickListener(v -> {
                if (PrincessEventInfo.Companion.getPrincessEventInfo().getUnlockedTaskIdList().contains(task.getId())) {
                    fragment.startTask(task);
                }
            });
        }
        fragment.refreshButtons();
        fragment.hideLoading();
    }
}
