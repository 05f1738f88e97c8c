/*
 * Deletes cached artwork files of finished paintings and the app cache directory, adds up the
 * freed size in kilobytes, and then starts ClearCacheToastCoroutine to report the total.
 * SettingsActivity.clearCache builds this coroutine with the paintings root, the activity and a
 * zeroed Ref.IntRef, and launches it on the IO dispatcher. invokeSuspend collects
 * finished-painting ids from PaintingRepository, walks each painting subdirectory to pick files,
 * and deletes each picked path through SettingsActivity.deleteRecursively. The same IntRef goes to
 * the toast coroutine, so the number it shows is the one counted here.
 */
package com.norsalix.art.activity;

import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import com.ixvonix.lib.CoroutineHelper;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.CoroutineScope;
import com.ixvonix.lib.CoroutineUtils;
import kotlin.collections.EmptyList;
import com.ixvonix.lib.PaintingRepository;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.ScopeDispatcher;
import com.ixvonix.lib.NetworkUtils;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.norsalix.art.activity.SettingsActivity$clearCache$1", f = "SettingsActivity.kt", l = {}, m = "invokeSuspend")
public final class ClearCacheCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Root directory whose subdirectories are individual paintings, named by painting id.
    public final File paintingDir;
    public final SettingsActivity activity;
    // Shared kilobyte counter: this coroutine adds to it and the toast coroutine reads it.
    public final Ref.IntRef clearSize;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // Rethrows if this coroutine was resumed with a failure result; otherwise the argument is
        // ignored.
        ResultKt.throwOnFailure(obj);
        // Ids of finished paintings, whose preview and executed files may be removed.
        List list;
        // The layout mode decides where finished ids come from. Grouped layout asks the repository
        // for Done states directly, and legacy mode filters every state by its status string. Any
        // other mode yields an empty list, so only content.zip files and the cache directory are
        // cleared.
        if (NetworkUtils.isGroupedLayout()) {
            ArrayList doneStates = PaintingRepository.getStatesByStatus(ExecuteStatus.Done);
            // Presized to the number of done states (10 if the iterable is not a collection),
            // since each state contributes exactly one id.
            ArrayList paintIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(doneStates, 10));
            list = paintIds;
            for (ExecuteState state : (ArrayList<ExecuteState>) doneStates) {
                paintIds.add(state.id);
            }
        } else if (NetworkUtils.isLegacyMode()) {
            Iterable states = PaintingRepository.getAllStates();
            ArrayList doneStates = new ArrayList<>();
            for (Object item : states) {
                // Compares with the literal "Done", not with the ExecuteStatus value used in the
                // grouped branch.
                if (Intrinsics.areEqual(((ExecuteState) item).status, "Done")) {
                    doneStates.add(item);
                }
            }
            ArrayList paintIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(doneStates, 10));
            for (ExecuteState state : (ArrayList<ExecuteState>) doneStates) {
                paintIds.add(state.id);
            }
            list = paintIds;
        } else {
            list = EmptyList.INSTANCE;
        }
        ArrayList arrayList2 = new ArrayList<>();
        // listFiles returns null when the directory is missing or unreadable; then no painting
        // files are picked and only the cache directory is cleared.
        File[] files = this.paintingDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // A subdirectory belongs to a finished painting when its name equals one of
                    // the collected ids; this flag gates only the preview and executed files
                    // below.
                    boolean contains = list.contains(file.getName());
                    File[] children = file.listFiles();
                    if (children != null) {
                        for (File file2 : children) {
                            if (contains && (Intrinsics.areEqual(file2.getName(), "preview")
                                    || Intrinsics.areEqual(file2.getName(), "previewWithThumbnail")
                                    || Intrinsics.areEqual(file2.getName(), "previewTmp")
                                    || Intrinsics.areEqual(file2.getName(), "executed")
                                    || Intrinsics.areEqual(file2.getName(), "executed565")
                                    || Intrinsics.areEqual(file2.getName(), "executedTmp"))) {
                                arrayList2.add(file2);
                            }
                            // content.zip is picked in every painting directory, whether or not
                            // the painting is finished.
                            if (Intrinsics.areEqual(file2.getName(), "content.zip")) {
                                arrayList2.add(file2);
                            }
                        }
                    }
                }
            }
        }
        File cacheDir = this.activity.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "cacheDir");
        // The cache directory is always added, and it is deleted after all the painting files.
        arrayList2.add(cacheDir);
        for (File file : (ArrayList<File>) arrayList2) {
            if (file.exists()) {
                int size = this.clearSize.element;
                // Each path adds its byte total divided by 1024, truncated per path. A 1500-byte
                // preview adds 1 and a 3000-byte content.zip adds 2, giving 3, while 4500 bytes
                // taken together would give 4.
                this.clearSize.element = size + (int) (SettingsActivity.deleteRecursively(file) / 1024L);
            }
        }
        ContextScope scope = CoroutineUtils.createScope(CoroutineHelper.defaultDispatcher());
        // The toast runs in its own coroutine launched with ScopeDispatcher.INSTANCE, separate
        // from this IO-dispatched one. It reads clearSize only after every deletion above has
        // finished.
        CoroutineHelper.launch(scope, ScopeDispatcher.INSTANCE, 0, new ClearCacheToastCoroutine(this.activity, this.clearSize, null), 2);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        // Builds a fresh instance with the same directory, activity and shared counter, bound to
        // the given continuation; the first argument is not used.
        return (Continuation<Unit>) (Continuation) new ClearCacheCoroutine(this.paintingDir, this.activity, this.clearSize, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new instance for this call and runs its body at once, with Unit as the resume
        // value.
        return ((ClearCacheCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public ClearCacheCoroutine(File file, SettingsActivity settingsActivity, Ref.IntRef intRef, Continuation<? super ClearCacheCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.paintingDir = file;
        this.activity = settingsActivity;
        this.clearSize = intRef;
    }
}
