package com.norsalix.art.activity;

import com.ixvonix.lib.BinaryFunction;
import com.ixvonix.lib.CollectionUtils;
import com.ixvonix.lib.Continuation;
import com.ixvonix.lib.CoroutineBuilders;
import com.ixvonix.lib.CoroutineDebugInfo;
import com.ixvonix.lib.CoroutineScopeImpl;
import com.ixvonix.lib.CoroutineScopeLike;
import com.ixvonix.lib.CoroutineUtils;
import com.ixvonix.lib.EmptyLists;
import com.ixvonix.lib.ExecuteStateManager;
import com.ixvonix.lib.ExecuteStateRepository;
import com.ixvonix.lib.IntHolder;
import com.ixvonix.lib.KotlinIntrinsics;
import com.ixvonix.lib.MainDispatcherHolder;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.ResultHelper;
import com.ixvonix.lib.SuspendLambda;
import com.ixvonix.lib.Unit;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Background part of clearCache. It collects files to delete under the painting directory, adds
 * the app cache directory, deletes them all, and adds the freed size in kilobytes to clearSize.
 */
@CoroutineDebugInfo(c = "com.norsalix.art.activity.SettingsActivity$clearCache$1", f = "SettingsActivity.kt", l = {}, m = "invokeSuspend")
public final class ClearCacheCoroutine extends SuspendLambda implements BinaryFunction {
    public final File paintingDir;
    public final SettingsActivity activity;
    public final IntHolder clearSize;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        ResultHelper.throwOnFailure(obj);
        // Ids of finished paintings, whose preview and executed files may be removed.
        List list;
        // The ids depend on the mode. The grouped layout asks the repository for Done states,
        // legacy mode filters all states by the string "Done", and any other mode gets an empty
        // list, so only content.zip files and the cache directory are cleared.
        if (NetworkUtils.isGroupedLayout()) {
            ArrayList doneStates = ExecuteStateRepository.getStatesByStatus(ExecuteStatus.Done);
            // Capacity hint: the source size, or 10 if it has none.
            ArrayList paintIds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(doneStates, 10));
            list = paintIds;
            for (ExecuteState state : (ArrayList<ExecuteState>) doneStates) {
                paintIds.add(state.id);
            }
        } else if (NetworkUtils.isLegacyMode()) {
            Iterable states = ExecuteStateManager.getAllStates();
            ArrayList doneStates = new ArrayList<>();
            for (Object item : states) {
                if (KotlinIntrinsics.areEqual(((ExecuteState) item).status, "Done")) {
                    doneStates.add(item);
                }
            }
            ArrayList paintIds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(doneStates, 10));
            for (ExecuteState state : (ArrayList<ExecuteState>) doneStates) {
                paintIds.add(state.id);
            }
            list = paintIds;
        } else {
            list = EmptyLists.INSTANCE;
        }
        ArrayList arrayList2 = new ArrayList<>();
        File[] files = this.paintingDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Painting directories are named by id. Only finished paintings lose their
                    // preview and executed files.
                    boolean contains = list.contains(file.getName());
                    File[] children = file.listFiles();
                    if (children != null) {
                        for (File file2 : children) {
                            if (contains && (KotlinIntrinsics.areEqual(file2.getName(), "preview")
                                    || KotlinIntrinsics.areEqual(file2.getName(), "previewWithThumbnail")
                                    || KotlinIntrinsics.areEqual(file2.getName(), "previewTmp")
                                    || KotlinIntrinsics.areEqual(file2.getName(), "executed")
                                    || KotlinIntrinsics.areEqual(file2.getName(), "executed565")
                                    || KotlinIntrinsics.areEqual(file2.getName(), "executedTmp"))) {
                                arrayList2.add(file2);
                            }
                            // content.zip is removed from every painting directory, finished or
                            // not.
                            if (KotlinIntrinsics.areEqual(file2.getName(), "content.zip")) {
                                arrayList2.add(file2);
                            }
                        }
                    }
                }
            }
        }
        File cacheDir = this.activity.getCacheDir();
        KotlinIntrinsics.checkNotNullExpressionValue(cacheDir, "cacheDir");
        // Added last. deleteRecursively empties its files but keeps the directory itself.
        arrayList2.add(cacheDir);
        for (File file : (ArrayList<File>) arrayList2) {
            if (file.exists()) {
                int size = this.clearSize.element;
                // Each entry is turned into kilobytes on its own, rounding down. An entry of 1500
                // bytes adds 1 and one of 1023 bytes adds 0, so the reported total can be below
                // the real one.
                this.clearSize.element = size + (int) (SettingsActivity.deleteRecursively(file) / 1024L);
            }
        }
        // Launched only after the loop, so the toast job sees the finished total.
        CoroutineScopeImpl scope = CoroutineUtils.createScope(CoroutineBuilders.defaultContext());
        CoroutineBuilders.launch(scope, MainDispatcherHolder.dispatcher, 0, new ClearCacheToastCoroutine(this.activity, this.clearSize, null), 2);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClearCacheCoroutine(this.paintingDir, this.activity, this.clearSize, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearCacheCoroutine) (Object) create((CoroutineScopeLike) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public ClearCacheCoroutine(File file, SettingsActivity settingsActivity, IntHolder intRef, Continuation<? super ClearCacheCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.paintingDir = file;
        this.activity = settingsActivity;
        this.clearSize = intRef;
    }
}
