package com.ixvonix.lib;

/**
 * Told when the user has watched the ad that removes the watermark.
 */
public interface RemoveMarkCallback {
    void onRemoveMark();
}
