package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.model.SaveGameBaseData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Settles one data type between this install and the account. With mergeWhenLogIn the online
 * record is first merged into the local copy. With no record online, or when the local copy is to
 * be believed, the local copy is then uploaded; otherwise the online record stands. Either way the
 * listener hears success; a failed load is its error.
 */
public final class SyncDataCallback implements LogInManager.DataLoadCallback {

    public final Context context;
    public final SaveSyncManager.SyncListener listener;
    public final String dataType;
    public final boolean believeLocal;
    public final boolean mergeWhenLogIn;

    public SyncDataCallback(Context context, SaveSyncManager.SyncListener listener, String dataType,
                            boolean believeLocal, boolean mergeWhenLogIn) {
        this.context = context;
        this.listener = listener;
        this.dataType = dataType;
        this.believeLocal = believeLocal;
        this.mergeWhenLogIn = mergeWhenLogIn;
    }

    @Override
    public void onDataLoaded(@Nullable SaveGameBaseData result) {
        AppLog.d(SaveSyncManager.TAG, "sync " + dataType + " loaded " + result + " mergeWhenLogIn=" + mergeWhenLogIn);
        if (result != null && mergeWhenLogIn) {
            result.mergeIntoLocal(context);
        }
        if (result == null || believeLocal) {
            SaveSyncManager.uploadDataToOnline(SaveSyncManager.INSTANCE, context, dataType, true);
        }
        listener.onSuccess();
    }

    @Override
    public void onDataLoadFailed(@NotNull RuntimeException ex) {
        listener.onError(ex);
    }
}
