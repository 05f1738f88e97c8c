package com.norsalix.art.model;

import android.content.Context;
import android.preference.PreferenceManager;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ixvonix.lib.AchievementManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The achievements the account has reached ("type_achievement"), kept locally in pref
 * "prefAchievedIds" by AchievementManager.
 */
@JsonObject
public class SaveGameAchievement extends SaveGameBaseData {

    @JsonField(name = "achievedIds")
    public List<String> achievedIds;

    public SaveGameAchievement() {
    }

    private static Set<String> localIds(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getStringSet("prefAchievedIds", new HashSet<>());
    }

    /** This install's achievements, with those reached since they were last counted. */
    public static SaveGameAchievement local(Context context) {
        AchievementManager.achievements();
        SaveGameAchievement data = new SaveGameAchievement();
        data.achievedIds = new ArrayList<>(new TreeSet<>(localIds(context)));
        return data;
    }

    /** An achievement reached on either install stays reached. */
    @Override
    public void mergeIntoLocal(Context context) {
        Set<String> ids = new HashSet<>(localIds(context));
        if (achievedIds != null) ids.addAll(achievedIds);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("prefAchievedIds", ids).commit();
    }
}
