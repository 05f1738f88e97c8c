/*
 * Saves a bundled banner drawable to the device's media store, then posts a success or failure
 * runnable to the activity's UI thread. It is a two-argument coroutine lambda: invoke builds a
 * fresh instance through create and runs invokeSuspend. invokeSuspend does all the work
 * synchronously and never suspends. download runs the same body directly on the calling instance.
 * Any Exception in the save path is reported to CrashReporter and turned into the failure
 * runnable, so callers only ever get Unit back.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.ixvonix.lib.BinaryFunction;
import kotlin.Unit;
import com.ixvonix.lib.ActivityActionRunnable;
import com.ixvonix.lib.ActivityNoticeRunnable;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import com.ixvonix.lib.CoroutineScopeLike;
import com.ixvonix.lib.MediaStoreUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.ixvonix.lib.ResultHelper;
import com.ixvonix.lib.CrashReporter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.norsalix.art.activity.fragment.ConstellationsFragment$Companion$downloadFinishBanner$2", f = "ConstellationsFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadWorker extends SuspendLambda implements BinaryFunction {
    public final Activity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets a new instance bound to the given continuation. The scope argument is not
        // kept.
        return ((DownloadWorker) (Object) create((CoroutineScopeLike) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons sc = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result carries a failure; on the normal path the result is
        // Unit.
        ResultHelper.throwOnFailure(obj);
        try {
            // The activity is cast to AppCompatActivity. If it is not one, the ClassCastException
            // is caught below like any other failure.
            Drawable drawable = ResourcesCompat.getDrawable(((AppCompatActivity) this.activity).getResources(), com.paint.by.numbers.color.fun.R.drawable.img_constellation_banner, ((AppCompatActivity) this.activity).getTheme());
            Bitmap bitmap = null;
            // Only a BitmapDrawable yields a bitmap. Any other drawable type, or a missing
            // drawable, leaves bitmap null, and it is passed on as null.
            BitmapDrawable drawable2 = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
            if (drawable2 != null) {
                bitmap = drawable2.getBitmap();
            }
            MediaStoreUtils.insertImage(((AppCompatActivity) this.activity).getContentResolver(), bitmap, "12 Constellations Gacha", this.activity.getString(com.bytedance.R.string.app_name));
            Activity i = this.activity;
            // The success runnable is posted only after insertImage returns without throwing.
            i.runOnUiThread(new ActivityActionRunnable(i, 2));
        } catch (Exception e) {
            Activity i2 = this.activity;
            i2.runOnUiThread(new ActivityNoticeRunnable(i2, 1));
            CrashReporter.report(e);
        }
        return Unit.INSTANCE;
    }

    public DownloadWorker(Activity activity) {
        this(activity, null);
    }

    /** Saves the banner of the finished gacha for the picture shared, at once. */
    public final Object download(ConstellationShareTask task) {
        return invokeSuspend(Unit.INSTANCE);
    }

    public DownloadWorker(Activity activity, Continuation<? super DownloadWorker> sb) {
        // Arity 2 matches invoke's two arguments. The continuation may be null, as the
        // one-argument constructor passes.
        super(2, (Continuation) sb);
        this.activity = activity;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> sb) {
        return (Continuation<Unit>) (Continuation) new DownloadWorker(this.activity, (Continuation) sb);
    }
}
