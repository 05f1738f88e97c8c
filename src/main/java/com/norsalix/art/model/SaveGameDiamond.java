package com.norsalix.art.model;

import android.content.Context;
import android.preference.PreferenceManager;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The account's diamond count ("type_diamond"), kept locally in pref "prefDiamondCount".
 */
@JsonObject
public class SaveGameDiamond extends SaveGameBaseData {

    @JsonField(name = "diamondCount")
    public int diamondCount;

    public SaveGameDiamond() {
    }

    /** This install's count. */
    public static SaveGameDiamond local(Context context) {
        SaveGameDiamond data = new SaveGameDiamond();
        data.diamondCount = PreferenceManager.getDefaultSharedPreferences(context).getInt("prefDiamondCount", 0);
        return data;
    }

    /** The two installs' counts merge to the larger one. */
    @Override
    public void mergeIntoLocal(Context context) {
        int local = local(context).diamondCount;
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("prefDiamondCount", Math.max(local, diamondCount)).commit();
    }
}
