package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

/**
 * Live sync state for the account panels. SaveSyncManager.setLastSyncState sets it.
 */
public final class SyncStateHolder {

    public final MutableLiveData<SyncStateData> liveState = new MutableLiveData<>();
}
