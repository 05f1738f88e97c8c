/*
 * Moves save data between this device and the server for a logged-in account. Most sync and upload
 * methods first check that log in is enabled and the user is logged in, report refusals through
 * the caller's listener, then hand work to LogInManager, Rx or a coroutine. writeSnapshot
 * serializes one record to JSON, posts it to the AuthApi endpoint chosen by its key and counts
 * in-flight writes per key. Sync state and progress live in lazily created LiveData holders, and a
 * stored device id decides whether an upload proceeds or the user is warned about another device.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.firebase.auth.FirebaseAuth;
import com.paint.by.numbers.color.fun.R;
import com.norsalix.art.activity.fragment.LogInDifferentDeviceDialog;
import com.norsalix.art.model.EventReportResult;
import com.norsalix.art.model.SaveGameBaseData;
import com.norsalix.art.request.AuthApi;
import com.norsalix.art.request.RequestManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public final class SaveSyncManager {

    @NotNull
    public static final SaveSyncManager INSTANCE = new SaveSyncManager();
    public static final String TAG = SaveSyncManager.class.getSimpleName();

    /**
     * Created by SyncStateInitializer on the first getValue; setLastSyncState publishes each state
     * change through the holder's liveState.
     */
    @NotNull
    public static final Lazy syncStateHolder = LazyUtils.lazy(SyncStateInitializer.INSTANCE);
    /**
     * Created by ProgressStateInitializer on first use; setSyncProgress pushes each value into its
     * liveProgress.
     */
    @NotNull
    public static final Lazy progressHolder = LazyUtils.lazy(ProgressStateInitializer.INSTANCE);
    /**
     * Per-key tally of upload requests, raised under its own monitor by uploadDataToOnline before
     * any check, so refused requests count too; e.g. three calls for type_hint raise its entry by
     * 3.
     */
    @NotNull
    public static final HashMap<String, Integer> snapshotCounts = new HashMap<>();

    /**
     * Runs the log-in sync after a Firebase sign-out; the two flags come from the holders that
     * LoadTask fills in observeLogInState.
     */
    public static final void performLogInSync(SaveSyncManager manager,
                                              Context context,
                                              LogInManager.LogOutListener logOutListener,
                                              boolean believeLocalHolder,
                                              boolean mergeHolder) {
        // getClass here and on manager elsewhere acts only as a null check, throwing
        // NullPointerException for a null manager.
        manager.getClass();
        LogInManager logInManager = LogInManager.INSTANCE;
        LogInSyncTask syncTask = new LogInSyncTask(context, logOutListener, believeLocalHolder, mergeHolder);
        logInManager.getClass();
        Intrinsics.checkNotNullParameter(context, "context");
        // Because sign-out comes first, LogInSyncTask then starts on the calling thread with no
        // Firebase user signed in.
        FirebaseAuth.getInstance().signOut();
        syncTask.run();
    }

    /**
     * Replays notifyLocalDataChange for each key from SnapshotKeys.keys() in list order, so every
     * key that has a case there refreshes its in-memory state; other keys are only logged.
     */
    public static final void notifyAllLocalDataChanges(SaveSyncManager manager) {
        manager.getClass();
        Iterator it = ((List<String>) SnapshotKeys.keys()).iterator();
        while (it.hasNext()) {
            SaveSyncManager.INSTANCE.getClass();
            notifyLocalDataChange((String) it.next());
        }
    }

    /**
     * Uploads one record synchronously: Retrofit's execute blocks the calling thread on network
     * I/O, so this belongs on a background thread. Once data passes its null check, onDone runs on
     * every path, including not logged in, no endpoint for key and caught exceptions, while
     * finishCallback runs only when the server answers with error code 0.
     */
    public static final void writeSnapshot(SaveSyncManager manager,
                                           Context context,
                                           String key,
                                           SaveGameBaseData data,
                                           LogInManager.FinishCallback finishCallback,
                                           Function0 onDone) {
        manager.getClass();
        AppLog.d(TAG, "uploadData, " + key + ", " + data);
        LogInManager logInManager = LogInManager.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565),
                "createBitmap(1, 1, Bitmap.Config.RGB_565)");
        logInManager.getClass();
        Intrinsics.checkNotNullParameter(data, "data");
        // Breaking out of this block skips the in-flight decrement and goes straight to onDone;
        // both breaks happen before the count is raised, so there is nothing to undo.
        upload:
        {
            if (!LogInManager.isLoggedIn(context)) {
                AppLog.w(LogInManager.TAG, "writeSnapshot not login");
                break upload;
            }
            String logTag = LogInManager.TAG;
            AppLog.d(logTag, "writeSnapshot " + key + " " + data);
            try {
                // LoganSquare yields the JSON text; most keys post this string as is, and the
                // gzipped bytes reach the server only through the file part sent for type_resource
                // and type_execute.
                String dataString = LoganSquare.serialize(data);
                Call<EventReportResult> call = null;
                byte[] compressed;
                if (dataString != null && !dataString.isEmpty()) {
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    OutputStream gzipStream = new GZIPOutputStream(byteStream);
                    gzipStream.write(dataString.getBytes(StandardCharsets.UTF_8));
                    // Closing the gzip stream writes its trailer; reading byteStream before this
                    // would give an incomplete archive.
                    gzipStream.close();
                    compressed = byteStream.toByteArray();
                } else {
                    compressed = null;
                }
                File dir = FileUtils.getFile(context, "saved_" + key);
                File file = new File(dir.getAbsolutePath() + key);
                // try-with-resources closes the file even when writing throws; FileOutputStream
                // truncates, so each call for a key replaces the previous file content.
                try (FileOutputStream fileStream = new FileOutputStream(file)) {
                    fileStream.write(compressed);
                    fileStream.flush();
                }
                RequestBody body = RequestBody.Companion.create(MediaType.Companion.parse("multipart/form-data"),
                        file);
                // Multipart field named value, carrying the file under its own name.
                MultipartBody.Part part = MultipartBody.Part.Companion.createFormData("value", file.getName(),
                        body);
                // Each key maps to its own AuthApi endpoint; an unlisted key leaves call null and
                // ends at the warning below.
                switch (key) {
                    case "type_settings": {
                        AuthApi api = RequestManager.INSTANCE.getAuthApi();
                        // A null dataString throws NullPointerException here, which the catch
                        // below logs and reports instead of posting.
                        Intrinsics.checkNotNullExpressionValue(dataString, "dataString");
                        call = api.postSetting("type_settings", dataString);
                        break;
                    }
                    case "type_shared_preference": {
                        AuthApi api = RequestManager.INSTANCE.getAuthApi();
                        Intrinsics.checkNotNullExpressionValue(dataString, "dataString");
                        call = api.postSharedPreference("type_shared_preference", dataString);
                        break;
                    }
                    case "type_achievement": {
                        AuthApi api = RequestManager.INSTANCE.getAuthApi();
                        Intrinsics.checkNotNullExpressionValue(dataString, "dataString");
                        call = api.postAchievement("type_achievement", dataString);
                        break;
                    }
                    case "type_ad_ticket": {
                        AuthApi api = RequestManager.INSTANCE.getAuthApi();
                        Intrinsics.checkNotNullExpressionValue(dataString, "dataString");
                        call = api.postAdTicketCount("type_ad_ticket", dataString);
                        break;
                    }
                    case "type_device_info": {
                        AuthApi api = RequestManager.INSTANCE.getAuthApi();
                        Intrinsics.checkNotNullExpressionValue(dataString, "dataString");
                        call = api.postDeviceInfo("type_device_info", dataString);
                        break;
                    }
                    case "type_gift": {
                        AuthApi api = RequestManager.INSTANCE.getAuthApi();
                        Intrinsics.checkNotNullExpressionValue(dataString, "dataString");
                        call = api.postGift("type_gift", dataString);
                        break;
                    }
                    case "type_hint": {
                        AuthApi api = RequestManager.INSTANCE.getAuthApi();
                        Intrinsics.checkNotNullExpressionValue(dataString, "dataString");
                        call = api.postHints("type_hint", dataString);
                        break;
                    }
                    case "type_diamond": {
                        AuthApi api = RequestManager.INSTANCE.getAuthApi();
                        Intrinsics.checkNotNullExpressionValue(dataString, "dataString");
                        call = api.postDiamondCount("type_diamond", dataString);
                        break;
                    }
                    case "type_resource":
                        call = RequestManager.INSTANCE.getAuthApi().postResourceState("type_resource", part);
                        break;
                    case "type_unlock_task": {
                        AuthApi api = RequestManager.INSTANCE.getAuthApi();
                        Intrinsics.checkNotNullExpressionValue(dataString, "dataString");
                        call = api.postUnlockTaskInfo("type_unlock_task", dataString);
                        break;
                    }
                    case "type_execute":
                        call = RequestManager.INSTANCE.getAuthApi().postExecuteStates("type_execute", part);
                        break;
                    default:
                        break;
                }
                if (call == null) {
                    AppLog.w(logTag, "writeSnapshot call is null. " + key);
                    break upload;
                }
                // count writes in flight for this key
                LinkedHashMap writeCounts = LogInManager.writeCounts;
                synchronized (writeCounts) {
                    Integer count = (Integer) writeCounts.get(key);
                    // A missing key counts as 0, so the first write for a key stores 1 and a
                    // second overlapping one stores 2.
                    writeCounts.put(key, (count != null ? count.intValue() : 0) + 1);
                }
                // Blocking call; network and parsing failures surface as exceptions handled by the
                // catch.
                Response<EventReportResult> response = call.execute();
                if (!response.isSuccessful()) {
                    AppLog.w(logTag, "writeSnapshot failed response " + response.code() + " " + response.message());
                } else {
                    EventReportResult result = response.body();
                    if (result == null) {
                        AppLog.w(logTag, "writeSnapshot failed: requestResult is null " + response);
                    } else if (result.getErrorCode() == 0) {
                        finishCallback.onFinish();
                    } else {
                        AppLog.w(logTag, "writeSnapshot failed: requestResult is " + result);
                    }
                }
            } catch (Exception ex) {
                AppLog.e(LogInManager.TAG, "writeSnapshot error " + ex.getMessage());
                // Reported rather than rethrown, so the decrement and onDone below still run.
                CrashReporter.report(ex);
            }
            LinkedHashMap writeCounts = LogInManager.writeCounts;
            synchronized (writeCounts) {
                Integer count = (Integer) writeCounts.get(key);
                int value;
                if (count != null) {
                    value = count;
                } else {
                    value = 0;
                }
                // Decrement clamped at 0: 2 becomes 1, 1 becomes 0, and a missing or 0 entry stays
                // 0 instead of going negative.
                writeCounts.put(key, --value >= 0 ? value : 0);
            }
        }
        onDone.invoke();
    }

    /**
     * Upload on its own: passes inSync false, so this upload is not treated as a step of a full
     * sync.
     */
    public static final void uploadDataToOnline(SaveSyncManager manager,
                                                Context context,
                                                String key) {
        uploadDataToOnline(manager, context, key, false);
    }

    /** As above; inSync marks a step of a full sync, whose listener marks the account SYNCED. */
    public static final void uploadDataToOnline(SaveSyncManager manager, Context context, String key, boolean inSync) {
        manager.getClass();
        synchronized (snapshotCounts) {
            Integer cnt = snapshotCounts.get(key);
            if (cnt == null) cnt = 0;
            snapshotCounts.put(key, cnt + 1);
        }
        // The task is built before the guards so that refusals report through its fail method, and
        // the same task later goes to the coroutine.
        final UploadTask uploadTask = new UploadTask(key, context, inSync);
        AppLog.d(TAG, "uploadDataToOnline " + key);
        if (!isLogInEnabled()) {
            uploadTask.fail(new Throwable("Log in not enabled"));
            return;
        }
        if (!LogInManager.INSTANCE.isLoggedIn(context)) {
            uploadTask.fail(new Throwable("Not log in yet"));
            return;
        }

        // Launches the upload in a fresh scope on the default dispatcher, so the caller returns at
        // once; UploadCoroutine receives the context, key and task.
        CoroutineHelper.launch(
                CoroutineUtils.createScope(CoroutineHelper.defaultDispatcher()),
                null, 0, new UploadCoroutine(context, key, uploadTask, null), 3
        );
    }

    /**
     * Tells a DeviceLoginCallback whether this device may treat the account's data as its own.
     * Guard failures call onFail at once. Otherwise it waits for LogInManager's log-in
     * observation, assumes the same device when offline and, when online, loads the
     * type_device_info record for DeviceInfoCallback to classify.
     */
    public static void checkDeviceInfo(@NotNull final Context context, @NotNull final DeviceLoginCallback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppLog.d(TAG, "checkDeviceInfo");
        if (!isLogInEnabled()) {
            callback.onFail(new Throwable("Log in not enabled"));
            return;
        }

        if (!LogInManager.INSTANCE.isLoggedIn(context)) {
            callback.onFail(new Throwable("Not log in yet"));
            return;
        }

        LogInManager.INSTANCE.observeLogIn(context, new LogInManager.LogInStateListener() {
            @Override
            public final void onLogInSuccess() {
                // Without a connection the stored id cannot be fetched, so the check favours this
                // device rather than failing.
                if (!NetworkUtils.isConnected()) {
                    callback.onSameDeviceLogIn();
                    return;
                }

                LogInManager.loadData(LogInManager.INSTANCE, context, "type_device_info",
                        new DeviceInfoCallback(context, callback));
            }

            @Override
            public final void onLogInFailed() {
                AppLog.d(TAG, "checkDeviceInfo, onLogInFailed");

                callback.onFail(new Throwable("Log in failed"));
            }
        });
    }

    /**
     * Returns this install's id, generating a random UUID and saving it under
     * prefSavedGameDeviceId on the first call, so later calls and DeviceInfoCallback compare
     * against the same value; a stored null comes back as an empty string.
     */
    @NotNull
    public static String getDeviceId(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (PrefsUtils.contains(context, "prefSavedGameDeviceId")) {
            String value = PrefsUtils.getString(context, "prefSavedGameDeviceId");
            return value == null ? "" : value;
        }

        String id = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(id, "randomUUID().toString()");
        PrefsUtils.putString(context, "prefSavedGameDeviceId", id);
        return id;
    }

    /**
     * Unboxes the app-config flag; a null flag throws NullPointerException from the check instead
     * of reading as false.
     */
    public static boolean isLogInEnabled() {
        Boolean value = AppConfig.enableLogIn;
        Intrinsics.checkNotNullExpressionValue(value, "enableLogIn");
        return value;
    }

    /**
     * Runs LoadTask off the main thread, then always moves on to performLogInSync on the main
     * thread, whether the task completed or failed. The two holders carry the task's flags to the
     * sync: the task fills them and they are read only after it ends.
     */
    public static void observeLogInState(@NotNull Context context, @NotNull LogInManager.LogOutListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        final BooleanHolder believeLocalHolder = new BooleanHolder();
        final BooleanHolder mergeHolder = new BooleanHolder();
        LoadTask subscribeTask = new LoadTask(8, context, believeLocalHolder, mergeHolder);
        final LogInManager.LogOutListener logOutListener = listener;
        final Context context1 = context;
        // subscribeOn puts LoadTask on the io scheduler, and the CompletableObserveOn wrapper
        // delivers completion on the Android main thread.
        Completable completable = new CompletableCreate(subscribeTask).subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        new CompletableObserveOn(completable, mainThread).subscribe(new CompletableObserver() {
            @Override
            public final void onSubscribe(@NotNull Disposable d) {
                Intrinsics.checkNotNullParameter(d, "d");
            }

            @Override
            public final void onComplete() {
                performLogInSync(SaveSyncManager.INSTANCE, context1,
                        logOutListener, believeLocalHolder.value, mergeHolder.value);
            }


            @Override
            public final void onError(@NotNull Throwable e) {
                // An error still starts the sync, using whatever values the holders had when the
                // task stopped.
                performLogInSync(SaveSyncManager.INSTANCE, context1,
                        logOutListener, believeLocalHolder.value, mergeHolder.value);
            }
        });
    }

    /**
     * Reloads the in-memory state behind one data key from its stored copy so that observers see
     * the change; keys with no case, such as type_settings, are only logged.
     */
    public static void notifyLocalDataChange(String dataType) {
      AppLog.d(TAG, "notifyLocalDataChange " + dataType);

        switch (dataType) {
            // The three keys type_execute, type_resource and type_my_work share one refresh of the
            // task state.
            case "type_execute":
            case "type_resource":
            case "type_my_work":
                TaskRegistry.INSTANCE.getClass();
                TaskRegistry.state.refresh();
                break;
            // Unlock data marks the global flag and every registered task and hint unlocked first,
            // so the refresh and recorder reload that follow see them as unlocked.
            case "type_unlock_task":
                TaskRegistry.INSTANCE.getClass();
                TaskRegistry.State state = TaskRegistry.state;
                state.getFlags().setUnlocked(true);
                Iterator it = TaskRegistry.unlockTasks.entrySet().iterator();
                while (it.hasNext()) {
                    ((TaskUnlock) ((Map.Entry) it.next()).getValue()).setUnlocked(true);
                }
                it = TaskRegistry.unlockHints.entrySet().iterator();
                while (it.hasNext()) {
                    ((HintUnlock) ((Map.Entry) it.next()).getValue()).setUnlocked(true);
                }

                TaskRegistry.INSTANCE.getClass();
                TaskRegistry.State state1 = TaskRegistry.state;
                state1.refresh();
                TaskUnlockRecorder.reload();
                break;
            case "type_gift":
                TaskRegistry.INSTANCE.getClass();
                TaskRegistry.state.refreshGifts();
                break;
            case "type_diamond":
                DiamondState diamondState = (DiamondState) DiamondHolder.lazyDiamond.getValue();
                diamondState.getClass();
                // Diamonds are re-read from preferences and set with setValue, which LiveData
                // allows only on the main thread.
                int diamondCount = PrefsUtils.getPrefs().getInt("prefDiamondCount", 0);
                diamondState.diamondCount.setValue(diamondCount);
                break;
            case "type_hint":
                HintManager.INSTANCE.getClass();
                HintState hintState = (HintState) HintManager.hintState.getValue();
                hintState.getClass();
                // Hints use postValue instead, which LiveData accepts from any thread and delivers
                // later on the main thread.
                int hintCount = PrefsUtils.getPrefs().getInt("prefRewardHintCount", 0);
                hintState.hintCount.postValue(hintCount);
                break;
            case "type_achievement":
                ((AchievementManager) AchievementHolder.INSTANCE.getValue()).refresh();
                break;
        }
    }

    /**
     * Saves the state and its time string, then publishes both through liveState. Only SYNCED
     * stamps the current time as yyyy-MM-dd HH:mm in the default locale; other states keep the
     * last saved time, or an empty string if none exists. Exceptions, such as setValue called off
     * the main thread, are logged and swallowed.
     */
    public static void setLastSyncState(@NotNull Context context, @NotNull String state) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppLog.d(TAG, "setLastSyncState " + state);

        SyncStateHolder obj2 = (SyncStateHolder) syncStateHolder.getValue();
        obj2.getClass();

        try {
            String timeStr;

            if (Intrinsics.areEqual(state, "SYNCED")) {
                Locale def = Locale.getDefault();
                timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm", def).format(System.currentTimeMillis());
            } else {
                timeStr = PrefsUtils.getString(context, "prefLastSyncTimeString");
                if (timeStr == null) timeStr = "";
            }

            // Each preference is written only when its stored value differs; e.g. setting NONE
            // twice in a row writes it once.
            if (!Intrinsics.areEqual(PrefsUtils.getString(context, "prefLastSyncState"), state)) {
                PrefsUtils.putString(context, "prefLastSyncState", state);
            }
            if (!Intrinsics.areEqual(PrefsUtils.getString(context, "prefLastSyncTimeString"), timeStr)) {
                Intrinsics.checkNotNullExpressionValue(timeStr, "timeString");
                PrefsUtils.putString(context, "prefLastSyncTimeString", timeStr);
            }

            MutableLiveData<SyncStateData> liveState = obj2.liveState;
            Intrinsics.checkNotNullExpressionValue(timeStr, "timeString");
            liveState.setValue(new SyncStateData(state, timeStr));
        } catch (Exception ex) {
            AppLog.d("o72", ex.getMessage());
        }
    }

    /**
     * setValue applies at once but throws off the main thread; the catch falls back to postValue
     * so that background callers still deliver the value.
     */
    public static void setSyncProgress(int progress) {
        AppLog.d(TAG, "setSyncProgress " + progress);

        SyncProgressHolder holder = (SyncProgressHolder) progressHolder.getValue();
        holder.getClass();

        try {
            holder.liveProgress.setValue(progress);
        } catch (Exception ex) {
            holder.liveProgress.postValue(progress);
        }
    }

    /**
     * Syncs one data key: after the enabled and logged-in guards it loads the key's remote record
     * and passes it, together with the flags and the listener, to SyncDataCallback.
     */
    public static void syncData(@NotNull final Context context, @NotNull final SyncListener listener,
                                @NotNull String dataType, boolean believeLocal, boolean mergeWhenLogIn) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataType, "type");
        Intrinsics.checkNotNullParameter(listener, "listener");

        if (!isLogInEnabled()) {
            listener.onError(new Throwable("Log in not enabled"));
            return;
        }
        if (!LogInManager.INSTANCE.isLoggedIn(context)) {
            listener.onError(new Throwable("Not log in yet"));
            return;
        }

        AppLog.d(TAG, "sync " + dataType + " believeLocal=" + believeLocal
                + " mergeWhenLogIn=" + mergeWhenLogIn);
        LogInManager.loadData(LogInManager.INSTANCE, context, dataType,
                new SyncDataCallback(context, listener, dataType, believeLocal, mergeWhenLogIn));
    }

    /**
     * Full sync: after the guards it resets progress to 0 and waits for LogInManager's log-in
     * observation with a SaveGameLoginListener that reports to listener.
     */
    public static void syncAllData(@NotNull FragmentActivity context, @NotNull SyncListener listener, boolean isRelogin) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppLog.d(TAG, "syncAllData");

        if (!isLogInEnabled()) {
            listener.onError(new Throwable("Log in not enabled"));
            return;
        }

        if (!LogInManager.INSTANCE.isLoggedIn(context)) {
            listener.onError(new Throwable("Not log in yet"));
            return;
        }

        // Reset before observing, so progress observers start from 0 rather than from the previous
        // run's value.
        setSyncProgress(0);

        LogInManager.INSTANCE.observeLogIn(context,
                new SaveGameLoginListener(context, listener));
    }

    /**
     * Mirrors syncAllData's guards and progress reset, but the log-in observer here is
     * UploadAllCallback.
     */
    public static void uploadAllDataToOnline(@NotNull FragmentActivity context, @NotNull SyncListener listener) {
        AppLog.d(TAG, "uploadAllDataToOnline");

        if (!isLogInEnabled()) {
            listener.onError(new Throwable("Log in not enabled"));
            return;
        }

        if (!LogInManager.INSTANCE.isLoggedIn(context)) {
            listener.onError(new Throwable("Not log in yet"));
            return;
        }

        setSyncProgress(0);

        LogInManager.INSTANCE.observeLogIn(context, new UploadAllCallback(context, listener));
    }

    /**
     * Uploads dataType unless the account is logged in on another device. First log in, same
     * device and a failed check all call uploadDataToOnline, which repeats the enabled and
     * logged-in guards itself. Another device instead reruns observeLogInState with a listener
     * that resets sync state to NONE, and shows a toast.
     */
    public static void uploadDataIfLoggedIn(@NotNull Context context, @NotNull String dataType) {
        Intrinsics.checkNotNullParameter(context, "context");

        checkDeviceInfo(context, new DeviceLoginCallback() {
            @Override
            public void onFirstLogIn() {
                uploadDataToOnline(INSTANCE, context, dataType);
            }

            @Override
            public void onFail(@NotNull Throwable t) {
                uploadDataToOnline(INSTANCE, context, dataType);
            }

            @Override
            public void onSameDeviceLogIn() {
                uploadDataToOnline(INSTANCE, context, dataType);
            }

            @Override
            public void onOtherDeviceLogIn() {
                INSTANCE.getClass();
                observeLogInState(context, new LogOutSyncListener(context));
                ToastUtils.INSTANCE.makeText(context, R.string.log_in_on_different_device, 1).show();
            }
        });
    }

    /**
     * Like uploadDataIfLoggedIn, except that when the account is on another device a dialog offers
     * to switch account or retry, if canShow allows it; otherwise only a toast appears.
     */
    public static void showDifferentDeviceDialog(@NotNull AppCompatActivity activity, @NotNull String dataType) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        checkDeviceInfo(activity, new DeviceLoginCallback() {
            @Override
            public void onFirstLogIn() {
                uploadDataToOnline(INSTANCE, activity, dataType);
            }

            @Override
            public void onFail(@NotNull Throwable t) {
                uploadDataToOnline(INSTANCE, activity, dataType);
            }

            @Override
            public void onSameDeviceLogIn() {
                uploadDataToOnline(INSTANCE, activity, dataType);
            }

            @Override
            public void onOtherDeviceLogIn() {
                boolean showing = LogInDifferentDeviceDialog.showing;
                if (LogInDifferentDeviceDialog.Companion.canShow(activity)) {
                    LogInDifferentDeviceDialog dialog = new LogInDifferentDeviceDialog();
                    // Not cancelable, so back presses or outside taps cannot dismiss it and the
                    // user must choose one of the listener's actions.
                    dialog.setCancelable(false);
                    dialog.listener = new DifferentDeviceDialogListener(activity);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
                    dialog.show(fragmentManager, "log_in_on_different_device");
                } else {
                    ToastUtils.INSTANCE.makeText(activity, R.string.log_in_on_different_device, 1).show();
                }
            }
        });
    }

    /**
     * Result of syncAllData, uploadAllDataToOnline and syncData; guard refusals call onError with
     * a Throwable that names the reason.
     */
    public interface SyncListener {
        void onSuccess();
        void onError(@NotNull Throwable t);
    }

    /**
     * Outcomes of checkDeviceInfo: no stored record; a guard, load or type failure; the stored id
     * matching this device, which is also reported when offline; or a different id.
     */
    public interface DeviceLoginCallback {
        void onFirstLogIn();
        void onFail(@NotNull Throwable t);
        void onSameDeviceLogIn();
        void onOtherDeviceLogIn();
    }
}
