package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.TaskUnlockRecorder;
import com.norsalix.art.model.PaintingTaskBrief;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The "unlock" rewarded ad of a My Works page: once the reward is earned the task's unlock is
 * recorded in the background, and UnlockTaskObserver takes it from there.
 */
public final class UnlockAdCallback extends AdManager.AdListener {

    public final LocalTaskListFragment fragment;
    public final PaintingTaskBrief brief;

    public UnlockAdCallback(LocalTaskListFragment fragment, PaintingTaskBrief brief) {
        this.fragment = fragment;
        this.brief = brief;
    }

    @Override
    public void onRewarded(int amount, String unit) {
        Completable.fromAction(() -> TaskUnlockRecorder.recordUnlock(brief.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UnlockTaskObserver(fragment, brief));
    }
}
