/*
 * Builds and merges the cloud-save record of gifts, which is two sets of string ids held in the
 * default shared preferences. local copies both sets into sorted lists for upload. mergeIntoLocal
 * takes the union of the downloaded lists and the stored sets and writes both sets back in one
 * commit, so merging only adds ids and never removes any.
 */
package com.norsalix.art.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The gifts the account has been given ("type_gift"): the themes whose rewards were handed out,
 * kept locally in pref "prefThemeRewardIdSet", and the reward pictures, in "prefRewardTaskIds".
 */
@JsonObject
public class SaveGameGift extends SaveGameBaseData {

    @JsonField(name = "themeRewardIds")
    public List<String> themeRewardIds;

    @JsonField(name = "rewardTaskIds")
    public List<String> rewardTaskIds;

    public SaveGameGift() {
    }

    /**
     * Callers copy the returned set before using it, because a set returned by getStringSet must
     * not be changed in place.
     */
    private static Set<String> localIds(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getStringSet(key, new HashSet<>());
    }

    /** This install's gifts. */
    public static SaveGameGift local(Context context) {
        SaveGameGift data = new SaveGameGift();
        // The TreeSet sorts the ids, so the list order is stable; for example, {"b", "a"} becomes
        // ["a", "b"].
        data.themeRewardIds = new ArrayList<>(new TreeSet<>(localIds(context, "prefThemeRewardIdSet")));
        data.rewardTaskIds = new ArrayList<>(new TreeSet<>(localIds(context, "prefRewardTaskIds")));
        return data;
    }

    /** A gift given on either install stays given. */
    @Override
    public void mergeIntoLocal(Context context) {
        // Building a new set, rather than adding to the stored one, gives putStringSet a different
        // object to save.
        Set<String> themes = new HashSet<>(localIds(context, "prefThemeRewardIdSet"));
        Set<String> tasks = new HashSet<>(localIds(context, "prefRewardTaskIds"));
        // A list that is missing from the downloaded JSON is null, and that set is then written
        // back unchanged.
        if (themeRewardIds != null) themes.addAll(themeRewardIds);
        if (rewardTaskIds != null) tasks.addAll(rewardTaskIds);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Both keys go in one synchronous commit, so they change together.
        editor.putStringSet("prefThemeRewardIdSet", themes).putStringSet("prefRewardTaskIds", tasks).commit();
    }
}
