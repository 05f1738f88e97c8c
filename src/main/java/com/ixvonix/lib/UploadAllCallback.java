package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.model.SaveGameBaseData;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Unit;

/**
 * After log-in, uploads this install's record of every data type, one after another in the
 * background, moving the progress from 20 to 100. The listener hears success on the main thread
 * once all were tried; types with no local record are passed over.
 */
public final class UploadAllCallback implements LogInManager.LogInStateListener {

    public final Context context;
    public final SaveSyncManager.SyncListener listener;

    public UploadAllCallback(Context context, SaveSyncManager.SyncListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onLogInSuccess() {
        SaveSyncManager.setSyncProgress(20);
        Schedulers.io().scheduleDirect(() -> {
            List<String> keys = SnapshotKeys.keys();
            int done = 0;
            for (String key : keys) {
                SaveGameBaseData data = UploadCoroutine.localData(context, key);
                if (data != null) {
                    UploadTask task = new UploadTask(key, context, true);
                    SaveSyncManager.writeSnapshot(SaveSyncManager.INSTANCE, context, key, data, task, task);
                }
                done++;
                SaveSyncManager.setSyncProgress(20 + 80 * done / keys.size());
            }
            AndroidSchedulers.mainThread().scheduleDirect(listener::onSuccess);
        });
    }

    @Override
    public void onLogInFailed() {
        listener.onError(new Throwable("Log in failed"));
    }
}
