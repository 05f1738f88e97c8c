/*
 * Keeps the unlocked picture ids as a string set in default shared preferences. local copies that
 * set into the serialisable taskIds list, and mergeIntoLocal adds an incoming list to the stored
 * set.
 */
package com.norsalix.art.model;

import android.content.Context;
import android.preference.PreferenceManager;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The pictures the account has unlocked ("type_unlock_task"), kept locally in pref
 * "prefUnlockedTaskIds".
 */
@JsonObject
public class SaveGameUnlockTask extends SaveGameBaseData {

    @JsonField(name = "taskIds")
    public List<String> taskIds;

    public SaveGameUnlockTask() {
    }

    private static Set<String> localIds(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getStringSet("prefUnlockedTaskIds", new HashSet<>());
    }

    /** This install's unlocked pictures. */
    public static SaveGameUnlockTask local(Context context) {
        SaveGameUnlockTask data = new SaveGameUnlockTask();
        // Passing the ids through a TreeSet sorts them, so stored {"t9","t1"} becomes the list
        // ["t1","t9"].
        data.taskIds = new ArrayList<>(new TreeSet<>(localIds(context)));
        return data;
    }

    /** A picture unlocked on either install stays unlocked. */
    @Override
    public void mergeIntoLocal(Context context) {
        // Works on a copy, because the set that getStringSet returns must not be changed in place.
        Set<String> ids = new HashSet<>(localIds(context));
        // A null taskIds adds nothing, and because this step only adds, a merge never removes a
        // stored id.
        if (taskIds != null) ids.addAll(taskIds);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("prefUnlockedTaskIds", ids).commit();
    }
}
