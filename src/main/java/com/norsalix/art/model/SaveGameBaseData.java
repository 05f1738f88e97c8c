package com.norsalix.art.model;

import android.content.Context;

/**
 * A record of the cloud save. Each data type that is kept as a record has its own subclass, and
 * classOf gives it for the type key.
 */
public abstract class SaveGameBaseData {

    /** The record class of a data type, or null when the type has none. */
    public static Class<? extends SaveGameBaseData> classOf(String type) {
        if ("type_device_info".equals(type)) {
            return SaveGameDeviceInfo.class;
        }
        if ("type_diamond".equals(type)) {
            return SaveGameDiamond.class;
        }
        if ("type_unlock_task".equals(type)) {
            return SaveGameUnlockTask.class;
        }
        return null;
    }

    /** Merges this downloaded record into the install's own data; a record with nothing to merge keeps it. */
    public void mergeIntoLocal(Context context) {
    }
}
