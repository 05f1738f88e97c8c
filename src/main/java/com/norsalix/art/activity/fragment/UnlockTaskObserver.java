/*
 * Receives the completion of an unlock operation for one task. It then stores that task on the
 * fragment as pending and requests a data upload. onSubscribe keeps no Disposable and onError does
 * nothing, so a failure leaves pendingUnlockTask as it was.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.CompletableObserver;
import com.ixvonix.lib.SaveSyncManager;
import com.ixvonix.lib.KotlinIntrinsics;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.NotNull;

public final class UnlockTaskObserver implements CompletableObserver {
    public final LocalTaskListFragment fragment;
    public final PaintingTaskBrief brief;

    public UnlockTaskObserver(LocalTaskListFragment fragment, PaintingTaskBrief brief) {
        this.fragment = fragment;
        this.brief = brief;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
        KotlinIntrinsics.checkNotNullParameter(d, "d");
    }

    @Override
    public void onError(@NotNull Throwable e) {
    }

    @Override
    public void onComplete() {
        // Set before the activity check, so the pending task is stored even when the fragment has
        // no activity and no upload is sent.
        fragment.pendingUnlockTask = brief;
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        SaveSyncManager.uploadDataIfLoggedIn(activity, "type_unlock_task");
    }
}
