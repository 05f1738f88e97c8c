package com.ixvonix.lib;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.DiamondConfirmDialog;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Confirms spending diamonds on a theme picture: the price comes off the balance, the picture joins
 * the unlocked ones and opens.
 */
public final class DiamondUnlockListener implements DiamondConfirmDialog.Listener {
    public final ThemeDetailActivity activity;
    public final int price;
    public final PaintingTaskBrief task;

    public DiamondUnlockListener(ThemeDetailActivity activity, int price, PaintingTaskBrief task) {
        this.activity = activity;
        this.price = price;
        this.task = task;
    }

    @Override
    public void onConfirm() {
        DiamondViewModel diamonds = activity.diamondViewModel;
        if (diamonds == null) {
            return;
        }
        diamonds.spend(price);
        InventoryViewModel.unlock(task.getId());
        activity.openTask(task, true);
    }
}
