/*
 * A tap is passed to the parent Discover fragment's task-click path with the source "luckyFlop",
 * the dialog's loading view and a finish step bound to this dialog.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.norsalix.art.activity.fragment.CoverFinishFirstStep;
import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;
import com.norsalix.art.model.PaintingTaskBrief;

/** A tap on the revealed cover of the lucky-flop dialog opens its picture on the Discover tab, else closes the dialog. */
public final class CoverClickHandler implements View.OnClickListener {
    public final int kind;
    public final PaintingTaskBrief task;
    public final LuckyFlopDialogFragment dialog;

    public CoverClickHandler(int kind, PaintingTaskBrief task, LuckyFlopDialogFragment dialog) {
        this.kind = kind;
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Fragment parent = dialog.getParentFragment();
        // A picture and a Discover parent are both needed; anything else falls through to
        // dismissal, which allows state loss so the dialog can still close after the host has
        // saved its state.
        if (task != null && parent instanceof DiscoverFragment) {
            ((DiscoverFragment) parent).onTaskItemClick(task, "luckyFlop", dialog.binding.loading, new CoverFinishFirstStep(dialog));
        } else {
            dialog.dismissAllowingStateLoss();
        }
    }
}
