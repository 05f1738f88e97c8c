/*
 * Runs the upload of one data type as a coroutine body: it looks up this install's record for key
 * and hands it to SaveSyncManager.writeSnapshot, with uploadTask receiving the outcome. localData
 * is also called on its own by UploadAllCallback, which skips keys that return null. The body
 * never suspends, so a started coroutine finishes in one call.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.model.SaveGameAchievement;
import com.norsalix.art.model.SaveGameAdTicket;
import com.norsalix.art.model.SaveGameBaseData;
import com.norsalix.art.model.SaveGameDeviceInfo;
import com.norsalix.art.model.SaveGameDiamond;
import com.norsalix.art.model.SaveGameExecute;
import com.norsalix.art.model.SaveGameGift;
import com.norsalix.art.model.SaveGameHint;
import com.norsalix.art.model.SaveGameResource;
import com.norsalix.art.model.SaveGameSettings;
import com.norsalix.art.model.SaveGameSharedPreference;
import com.norsalix.art.model.SaveGameUnlockTask;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Uploads this install's record of one data type through SaveSyncManager.writeSnapshot. A type
 * with no local record here fails the task instead.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class UploadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    // context, key and uploadTask are kept so that create() can copy them into a fresh instance.
    public final Context context;
    public final String key;
    public final UploadTask uploadTask;

    public UploadCoroutine(Context context, String key, UploadTask uploadTask, Continuation<? super UploadCoroutine> completion) {
        // The arity of 2 matches Function2: the scope and the continuation.
        super(2, (Continuation<Object>) completion);
        this.context = context;
        this.key = key;
        this.uploadTask = uploadTask;
    }

    /** This install's record of a data type, or null when there is none to upload. */
    public static SaveGameBaseData localData(Context context, String key) {
        // A key not listed here, such as "type_foo", falls to default and returns null.
        switch (key) {
            case "type_settings":
                return SaveGameSettings.local(context);
            case "type_shared_preference":
                return SaveGameSharedPreference.local(context);
            case "type_achievement":
                return SaveGameAchievement.local(context);
            case "type_ad_ticket":
                return SaveGameAdTicket.local(context);
            case "type_device_info":
                // Device info is built from the device id rather than read from a stored record,
                // so this case never returns null.
                return new SaveGameDeviceInfo(SaveSyncManager.getDeviceId(context));
            case "type_gift":
                return SaveGameGift.local(context);
            case "type_hint":
                return SaveGameHint.local(context);
            case "type_diamond":
                return SaveGameDiamond.local(context);
            case "type_resource":
                return SaveGameResource.local(context);
            case "type_unlock_task":
                return SaveGameUnlockTask.local(context);
            case "type_execute":
                return SaveGameExecute.local(context);
            default:
                return null;
        }
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start gets a fresh instance with the same context, key and task; the value argument
        // is not used.
        return (Continuation) new UploadCoroutine(context, key, uploadTask, (Continuation<? super UploadCoroutine>) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Builds the fresh instance and runs its body at once with Unit as the incoming result.
        return ((UploadCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        SaveGameBaseData data = localData(context, key);
        // Without a record, writeSnapshot is skipped and fail() only logs a warning.
        if (data == null) {
            uploadTask.fail(new Throwable("No local data for " + key));
        } else {
            // One UploadTask fills both callback arguments, since it is both a
            // LogInManager.FinishCallback and a Function0.
            SaveSyncManager.writeSnapshot(SaveSyncManager.INSTANCE, context, key, data, uploadTask, uploadTask);
        }
        return Unit.INSTANCE;
    }
}
