package com.ixvonix.lib;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.Achievement;
import com.norsalix.art.model.ExecuteStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Achievement progress, from what the user has done: the pictures finished, unlocked and
 * collected. An achievement reached is kept in pref "prefAchievedIds" (the "type_achievement"
 * save). refresh bumps a counter that the achievement screens observe to reload.
 */
public final class AchievementManager {

    public final MutableLiveData<Integer> version = new MutableLiveData<>(0);

    public void refresh() {
        version.postValue(version.getValue() + 1);
    }

    /** Every registered achievement with the user's progress; those reached are recorded. */
    public static List<Achievement> achievements() {
        SharedPreferences prefs = PrefUtils.getPreferences();
        Set<String> achieved = new HashSet<>(prefs.getStringSet("prefAchievedIds", new HashSet<>()));
        List<Achievement> list = new ArrayList<>();
        for (Achievement entry : AchievementRegistry.entries.values()) {
            int count = "finish".equals(entry.kind) ? PaintingRepository.getStatesByStatus(ExecuteStatus.Done).size()
                    : prefs.getStringSet("unlock".equals(entry.kind) ? "prefUnlockedTaskIds" : "prefCollectedTaskIds", new HashSet<>()).size();
            String id = String.valueOf(entry.id);
            if (count >= entry.goal) achieved.add(id);
            list.add(new Achievement(entry.id, entry.name, entry.kind, entry.goal, achieved.contains(id) ? entry.goal : count));
        }
        prefs.edit().putStringSet("prefAchievedIds", achieved).apply();
        return list;
    }
}
