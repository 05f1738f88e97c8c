package com.norsalix.art.model;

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
        return null;
    }
}
