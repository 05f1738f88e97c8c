package com.ixvonix.lib;

import com.tonyodev.fetch2.Download;

/**
 * Shows the notifications of downloads.
 */
public interface DownloadNotificationManager {
    void cancelNotifications();

    /** Updates the download's notification; whether this manager handled it. */
    boolean postUpdate(Download download);
}
