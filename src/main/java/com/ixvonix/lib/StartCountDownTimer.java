/*
 * Each tick gathers the pictures of the seven task views that are neither unlocked nor highlighted
 * now, picks one of them at random and highlights it, so the highlight moves on each tick.
 */
package com.ixvonix.lib;

import android.os.CountDownTimer;

import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.view.PrincessEventTaskView;

import java.util.ArrayList;
import java.util.List;

/**
 * The princess draw: for three seconds a random locked picture is highlighted every 250 ms, then the
 * unlock dialog of the last one opens.
 */
public final class StartCountDownTimer extends CountDownTimer {
    private final PrincessEventFragment fragment;
    /**
     * Holds the last pick between ticks; if it is still null at the end, onFinish opens nothing.
     */
    private String currentId;

    public StartCountDownTimer(PrincessEventFragment fragment) {
        super(3000, 250);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        List<String> unlocked = PrincessEventInfo.Companion.getPrincessEventInfo().getUnlockedTaskIdList();
        List<String> locked = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            PrincessEventTaskView view = fragment.getTaskView(i);
            PaintingTaskBrief task = view == null ? null : view.getTaskBrief();
            // Leaving out the current id keeps two ticks in a row from landing on the same
            // picture.
            if (task != null && !unlocked.contains(task.getId()) && !task.getId().equals(currentId)) {
                locked.add(task.getId());
            }
        }
        Object picked = CollectionUtils.random(locked, RandomSource.DEFAULT);
        // When no other locked picture is left, the previous pick stays highlighted.
        if (picked != null) {
            currentId = (String) picked;
        }
        // This can pass null when no pick has been made yet.
        fragment.highlightTask(currentId);
    }

    @Override
    public void onFinish() {
        if (currentId != null) {
            fragment.showUnlockDialog(currentId);
        }
    }
}
