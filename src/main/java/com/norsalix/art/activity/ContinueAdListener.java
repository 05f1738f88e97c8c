package com.norsalix.art.activity;

import com.ixvonix.lib.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The "continue" rewarded ad shown before a picture whose unlock ad was already watched: the
 * picture opens when the ad closes.
 */
public final class ContinueAdListener extends AdManager.AdListener {
    public final ThemeDetailActivity activity;
    public final PaintingTaskBrief task;

    public ContinueAdListener(ThemeDetailActivity activity, PaintingTaskBrief task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onAdClosed() {
        activity.openTask(task, true);
    }
}
