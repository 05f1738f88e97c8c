/*
 * Sorts the loaded device-info record into one of four outcomes for a DeviceLoginCallback. No
 * record means first log in, while a record of the wrong type or a failed load means failure.
 * Otherwise the stored instance id is compared with this device's id to report a log in on the
 * same device or on another one.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.model.SaveGameBaseData;
import com.norsalix.art.model.SaveGameDeviceInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceInfoCallback implements LogInManager.DataLoadCallback {

    public final SaveSyncManager.DeviceLoginCallback callback;
    public final Context context;

    public DeviceInfoCallback(Context context, SaveSyncManager.DeviceLoginCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onDataLoaded(@Nullable SaveGameBaseData result) {
        if (result == null) {
            AppLog.d(SaveSyncManager.TAG, "checkDeviceInfo, first log in");
            callback.onFirstLogIn();
            return;
        }

        if (!(result instanceof SaveGameDeviceInfo)) {
            AppLog.d(SaveSyncManager.TAG, "checkDeviceInfo, not SaveGameDeviceInfo");
            callback.onFail(new Throwable("checkDeviceInfo, not SaveGameDeviceInfo"));
            return;
        }

        // getDeviceId creates and saves a fresh random id when none is stored, so on a new install
        // a record that already exists never matches and another device is reported.
        String savedId = ((SaveGameDeviceInfo) result).getInstanceId();
        SaveSyncManager.INSTANCE.getClass();
        if (Intrinsics.areEqual(savedId, SaveSyncManager.getDeviceId(context))) {
            AppLog.d(SaveSyncManager.TAG, "checkDeviceInfo, onLogInOnSameDevice");
            callback.onSameDeviceLogIn();
        } else {
            AppLog.d(SaveSyncManager.TAG, "checkDeviceInfo, onAlreadyLogInOnAnotherDevice");
            callback.onOtherDeviceLogIn();
        }
    }

    @Override
    public final void onDataLoadFailed(@NotNull RuntimeException ex) {
        AppLog.d(SaveSyncManager.TAG, "checkDeviceInfo, onFail " + ex.getMessage());
        callback.onFail(ex);
    }
}
