package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

/**
 * Live sync progress, 0 to 100. SaveSyncManager.setSyncProgress sets it.
 */
public final class SyncProgressHolder {

    public final MutableLiveData<Integer> liveProgress = new MutableLiveData<>();
}
