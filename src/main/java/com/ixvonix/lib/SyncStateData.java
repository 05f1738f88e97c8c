package com.ixvonix.lib;

/**
 * A sync state ("NONE", "SYNCING", "SYNCED", "FAILED", "LOGGING_OUT") and the time of the last
 * successful sync, as yyyy-MM-dd HH:mm or "".
 */
public final class SyncStateData {

    public final String state;
    public final String time;

    public SyncStateData(String state, String time) {
        this.state = state;
        this.time = time;
    }

    public String getState() {
        return state;
    }

    public String getTime() {
        return time;
    }
}
