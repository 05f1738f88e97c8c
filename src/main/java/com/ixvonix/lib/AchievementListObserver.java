/*
 * Each new achievement list goes to the fragment's badge adapter, and the count of reached entries
 * goes to the synced badge text. Either target is skipped while the fragment's field for it is
 * still null.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.model.Achievement;

import java.util.List;

/**
 * Fills My Works' badge row and the synced panel's count of badges reached from the achievement
 * list (kind 8).
 */
public final class AchievementListObserver implements Observer<List<Achievement>> {

    public final MyWorksFragment fragment;
    public final int kind;

    public AchievementListObserver(MyWorksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<Achievement> achievements) {
        if (fragment.achievementAdapter != null) fragment.achievementAdapter.setItems(achievements);
        if (fragment.tvSyncedBadgeCountValue != null) {
            // Counts only entries whose isAchieved is true; an empty list shows 0.
            int achieved = 0;
            for (Achievement achievement : achievements) {
                if (achievement.isAchieved()) achieved++;
            }
            fragment.tvSyncedBadgeCountValue.setText(String.valueOf(achieved));
        }
    }
}
