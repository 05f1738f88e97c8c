package com.norsalix.art.model;

import android.content.Context;
import android.preference.PreferenceManager;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The account's hints ("type_hint"), kept locally in pref "prefRewardHintCount".
 */
@JsonObject
public class SaveGameHint extends SaveGameBaseData {

    @JsonField(name = "hintCount")
    public int hintCount;

    public SaveGameHint() {
    }

    /** This install's count. */
    public static SaveGameHint local(Context context) {
        SaveGameHint data = new SaveGameHint();
        data.hintCount = PreferenceManager.getDefaultSharedPreferences(context).getInt("prefRewardHintCount", 0);
        return data;
    }

    /** The two installs' counts merge to the larger one. */
    @Override
    public void mergeIntoLocal(Context context) {
        int local = local(context).hintCount;
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("prefRewardHintCount", Math.max(local, hintCount)).commit();
    }
}
