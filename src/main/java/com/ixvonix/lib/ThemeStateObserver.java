package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.List;

/**
 * Observers of the theme screen's state, told apart by kind: 0 takes whether the theme's rewards
 * are enabled and redraws them; 1 takes the pictures unlocked with diamonds, which then open
 * without a price.
 */
public final class ThemeStateObserver implements Observer<Object> {
    public final ThemeDetailActivity activity;
    public final int kind;

    public ThemeStateObserver(ThemeDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                activity.rewardEnabled = Boolean.TRUE.equals(value);
                activity.updateRewardViews(activity.rewardList, activity.rewardEnabled);
                break;
            case 1:
                activity.unlockedTasks = (List<UnlockTaskInfo>) value;
                activity.paintingTaskAdapter.setUnlockTasks(activity.unlockedTasks);
                break;
            default:
                break;
        }
    }
}
