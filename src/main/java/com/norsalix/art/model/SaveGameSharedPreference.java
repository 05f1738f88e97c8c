package com.norsalix.art.model;

import android.content.Context;
import android.preference.PreferenceManager;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The premium screens' shared preference ("type_shared_preference"): when a promotion was last
 * shown, kept locally in pref "prefLastChristmasPromotionTimestamp".
 */
@JsonObject
public class SaveGameSharedPreference extends SaveGameBaseData {

    @JsonField(name = "lastChristmasPromotionTimestamp")
    public long lastChristmasPromotionTimestamp;

    public SaveGameSharedPreference() {
    }

    /** This install's time. */
    public static SaveGameSharedPreference local(Context context) {
        SaveGameSharedPreference data = new SaveGameSharedPreference();
        data.lastChristmasPromotionTimestamp = PreferenceManager.getDefaultSharedPreferences(context)
                .getLong("prefLastChristmasPromotionTimestamp", 0L);
        return data;
    }

    /** The later of the two installs' times stands. */
    @Override
    public void mergeIntoLocal(Context context) {
        long local = local(context).lastChristmasPromotionTimestamp;
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong("prefLastChristmasPromotionTimestamp", Math.max(local, lastChristmasPromotionTimestamp)).commit();
    }
}
