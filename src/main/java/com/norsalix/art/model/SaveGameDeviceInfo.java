package com.norsalix.art.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The install that owns the account's cloud save ("type_device_info"). instanceId is that
 * install's device id.
 */
@JsonObject
public class SaveGameDeviceInfo extends SaveGameBaseData {

    @JsonField(name = "instanceId")
    public String instanceId;

    public SaveGameDeviceInfo() {
    }

    public SaveGameDeviceInfo(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    @Override
    public String toString() {
        return "SaveGameDeviceInfo(instanceId=" + instanceId + ")";
    }
}
