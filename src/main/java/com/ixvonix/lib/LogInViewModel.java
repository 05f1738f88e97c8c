package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;

/**
 * Account state for the My Works panel: whether an account is signed in, and the cloud-save sync
 * state (the one SaveSyncManager.setLastSyncState sets).
 */
public final class LogInViewModel extends AndroidViewModel {

    public final Lazy<MutableLiveData<Boolean>> logInState;
    public final Lazy<MutableLiveData<SyncStateData>> syncState;

    public LogInViewModel(Application application) {
        super(application);
        logInState = LazyUtils.lazy(() -> new MutableLiveData<>(LogInManager.isLoggedIn(application)));
        syncState = LazyUtils.lazy(() -> ((SyncStateHolder) SaveSyncManager.syncStateHolder.getValue()).liveState);
    }
}
