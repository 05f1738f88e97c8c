package com.ixvonix.lib;

import java.util.Arrays;
import java.util.List;

/**
 * The data types kept in the cloud save, each under its own key. Every key here has an upload
 * case in SaveSyncManager.writeSnapshot.
 */
public final class SnapshotKeys {

    private static final List<String> KEYS = Arrays.asList(
            "type_settings", "type_shared_preference", "type_achievement", "type_ad_ticket",
            "type_device_info", "type_gift", "type_hint", "type_diamond", "type_resource",
            "type_unlock_task", "type_execute");

    public static List<String> keys() {
        return KEYS;
    }
}
