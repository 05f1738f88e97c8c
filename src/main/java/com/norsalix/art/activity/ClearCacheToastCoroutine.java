/*
 * Shows a toast with the number of kilobytes freed by a cache clear, read from the Ref.IntRef that
 * ClearCacheCoroutine filled in before launching this coroutine. invokeSuspend formats the
 * settings_clear_cache_message string with that count. create and invoke copy the activity and the
 * counter into a new instance for each run.
 */
package com.norsalix.art.activity;

import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.ixvonix.lib.ToastUtils;
import kotlin.Unit;
import com.paint.by.numbers.color.fun.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.norsalix.art.activity.SettingsActivity$clearCache$1$3", f = "SettingsActivity.kt", l = {}, m = "invokeSuspend")
public final class ClearCacheToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsActivity activity;
    public final Ref.IntRef clearSize;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // Rethrows a failure result; on success the argument is ignored.
        ResultKt.throwOnFailure(obj);
        AppCompatActivity settingsActivity = this.activity;
        Resources resources = settingsActivity.getResources();
        Object[] args = new Object[1];
        // Reads the counter when the coroutine runs, so it includes every increment made before
        // the launch; if 4 KB were freed, the message is formatted with 4.
        int size = this.clearSize.element;
        args[0] = new Integer(size);
        String string = resources.getString(R.string.settings_clear_cache_message, args);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026cache_message, clearSize)");
        // The activity is the toast's context, and 0 is passed as the duration argument.
        ToastUtils.INSTANCE.makeText(settingsActivity, string, 0).show();
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClearCacheToastCoroutine(this.activity, this.clearSize, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearCacheToastCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public ClearCacheToastCoroutine(SettingsActivity settingsActivity, Ref.IntRef intRef, Continuation<? super ClearCacheToastCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = settingsActivity;
        this.clearSize = intRef;
    }
}
