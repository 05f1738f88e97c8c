package com.norsalix.art.model;

import android.content.Context;
import android.preference.PreferenceManager;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The account's ad tickets ("type_ad_ticket"), kept locally in pref "prefAdTicketCount".
 */
@JsonObject
public class SaveGameAdTicket extends SaveGameBaseData {

    @JsonField(name = "adTicketCount")
    public int adTicketCount;

    public SaveGameAdTicket() {
    }

    /** This install's count. */
    public static SaveGameAdTicket local(Context context) {
        SaveGameAdTicket data = new SaveGameAdTicket();
        data.adTicketCount = PreferenceManager.getDefaultSharedPreferences(context).getInt("prefAdTicketCount", 0);
        return data;
    }

    /** The two installs' counts merge to the larger one. */
    @Override
    public void mergeIntoLocal(Context context) {
        int local = local(context).adTicketCount;
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("prefAdTicketCount", Math.max(local, adTicketCount)).commit();
    }
}
