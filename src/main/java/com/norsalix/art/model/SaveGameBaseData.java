package com.norsalix.art.model;

import android.content.Context;

/**
 * A record of the cloud save. Each data type that is kept as a record has its own subclass, and
 * classOf gives it for the type key.
 */
public abstract class SaveGameBaseData {

    /** The record class of a data type, or null when the type has none. */
    public static Class<? extends SaveGameBaseData> classOf(String type) {
        switch (type) {
            case "type_settings":
                return SaveGameSettings.class;
            case "type_shared_preference":
                return SaveGameSharedPreference.class;
            case "type_achievement":
                return SaveGameAchievement.class;
            case "type_ad_ticket":
                return SaveGameAdTicket.class;
            case "type_device_info":
                return SaveGameDeviceInfo.class;
            case "type_gift":
                return SaveGameGift.class;
            case "type_hint":
                return SaveGameHint.class;
            case "type_diamond":
                return SaveGameDiamond.class;
            case "type_resource":
                return SaveGameResource.class;
            case "type_unlock_task":
                return SaveGameUnlockTask.class;
            case "type_execute":
                return SaveGameExecute.class;
            default:
                return null;
        }
    }

    /** Merges this downloaded record into the install's own data; a record with nothing to merge keeps it. */
    public void mergeIntoLocal(Context context) {
    }
}
