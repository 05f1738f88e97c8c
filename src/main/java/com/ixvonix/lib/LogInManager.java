package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.norsalix.art.model.SaveGameBaseData;
import com.norsalix.art.request.RequestManager;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.zip.GZIPInputStream;

import kotlin.io.ByteStreamsKt;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The account that cloud save runs under: whether one is signed in, the log-in observers, and
 * loading one data type of its save from the backend.
 */
public final class LogInManager {

    @NotNull
    public static final LogInManager INSTANCE = new LogInManager();
    public static final String TAG = "LogInManager";
    /** Uploads in flight per data type; writeSnapshot counts them up and down under this lock. */
    @NotNull
    public static final LinkedHashMap<String, Integer> writeCounts = new LinkedHashMap<>();

    public static boolean isLoggedIn(@NotNull Context context) {
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    /** The signed-in account's id, or null when none is signed in. */
    @Nullable
    public static String getUserId() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user == null ? null : user.getUid();
    }

    /** The signed-in account's name for the account panel, or "" when none is signed in. */
    @NotNull
    public static String getAccountName(@NotNull Activity activity) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String name = user == null ? null : user.getDisplayName();
        return name == null ? "" : name;
    }

    /**
     * Signs the account that the Google sign-in returned into Firebase; the callback hears whether
     * an account came back.
     */
    public static void handleSignInResult(@NotNull Activity activity, @Nullable Intent data, @NotNull Callback callback) {
        GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (account == null) {
            callback.onFailure();
            return;
        }
        FirebaseAuth.getInstance().signIn(account.getId(), account.getDisplayName());
        callback.onSuccess();
    }

    /**
     * Tells the listener at once whether an account is signed in.
     */
    public void observeLogIn(@NotNull Context context, @NotNull LogInStateListener listener) {
        if (isLoggedIn(context)) {
            listener.onLogInSuccess();
        } else {
            listener.onLogInFailed();
        }
    }

    /**
     * Loads the account's record of one data type, unzipping a gzip answer. An empty answer means
     * the account has no record of it (null result). A type without a record class, a failed
     * response or a network error fails the load. The callback runs when the answer arrives, on the
     * main thread.
     */
    public static void loadData(@NotNull LogInManager manager, @NotNull Context context, @NotNull final String type,
                                @NotNull final DataLoadCallback callback) {
        if (!isLoggedIn(context)) {
            callback.onDataLoadFailed(new RuntimeException("Not log in yet"));
            return;
        }
        AppLog.d(TAG, "loadData " + type);
        RequestManager.INSTANCE.getAuthApi().getData(type).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    callback.onDataLoadFailed(new RuntimeException("loadData failed response " + response.code()));
                    return;
                }
                try {
                    ResponseBody body = response.body();
                    byte[] bytes = body == null ? new byte[0] : body.bytes();
                    // type_resource and type_execute were sent as a gzip file
                    boolean gzip = bytes.length > 1 && bytes[0] == (byte) 0x1f && bytes[1] == (byte) 0x8b;
                    String json = new String(gzip ? ByteStreamsKt.readBytes(new GZIPInputStream(new ByteArrayInputStream(bytes))) : bytes,
                            StandardCharsets.UTF_8);
                    if (json.isEmpty()) {
                        callback.onDataLoaded(null);
                        return;
                    }
                    Class<? extends SaveGameBaseData> recordClass = SaveGameBaseData.classOf(type);
                    if (recordClass == null) {
                        callback.onDataLoadFailed(new RuntimeException("No record class for " + type));
                        return;
                    }
                    callback.onDataLoaded(LoganSquare.parse(json, recordClass));
                } catch (Exception ex) {
                    callback.onDataLoadFailed(new RuntimeException(ex));
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                callback.onDataLoadFailed(new RuntimeException(t));
            }
        });
    }

    /** Outcome of handleSignInResult. */
    public interface Callback {
        void onFailure();

        void onSuccess();
    }

    /** Outcome of observeLogIn. */
    public interface LogInStateListener {
        void onLogInSuccess();

        void onLogInFailed();
    }

    /** Called once the account has been signed out. */
    public interface LogOutListener {
        void onLogOut();
    }

    /** Outcome of loadData. A null result means the account has no record of the type. */
    public interface DataLoadCallback {
        void onDataLoaded(@Nullable SaveGameBaseData result);

        void onDataLoadFailed(@NotNull RuntimeException ex);
    }

    /** Called when an upload was taken by the backend. */
    public interface FinishCallback {
        void onFinish();
    }
}
