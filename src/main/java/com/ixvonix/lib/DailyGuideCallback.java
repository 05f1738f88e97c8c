package com.ixvonix.lib;

import android.content.Intent;

import com.norsalix.art.activity.DailyActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;

/**
 * The main screen's answer to the daily guide: going on opens the daily pictures.
 */
public final class DailyGuideCallback implements GuideDialogListener {
    public final PaintingTaskListActivity activity;

    public DailyGuideCallback(PaintingTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGo() {
        activity.startActivity(new Intent(activity, DailyActivity.class));
    }
}
