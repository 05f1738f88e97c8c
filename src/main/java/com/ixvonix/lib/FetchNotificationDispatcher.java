package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * The download notification managers, in the order they are asked, and the lock that keeps their
 * updates apart.
 */
public final class FetchNotificationDispatcher {
    public final Object lock = new Object();
    public final List<DownloadNotificationManager> managers = new ArrayList<>();
}
