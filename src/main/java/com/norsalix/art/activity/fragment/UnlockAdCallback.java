package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.TaskUnlockRecorder;
import com.norsalix.art.model.PaintingTaskBrief;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The "unlock" rewarded ad of a My Works page: once the reward is earned the task's unlock is
 * recorded in the background, and UnlockTaskObserver takes it from there. While the ad shows, the
 * screen's ad-ticket model knows it (isDisplayingAd).
 */
public final class UnlockAdCallback extends AdManager.AdListener {

    public final LocalTaskListFragment fragment;
    public final PaintingTaskBrief brief;

    public UnlockAdCallback(LocalTaskListFragment fragment, PaintingTaskBrief brief) {
        this.fragment = fragment;
        this.brief = brief;
    }

    /** Sets the screen's isDisplayingAd, which hides My Works' floating ad ticket while it is true. */
    void setDisplayingAd(boolean displaying) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            new ViewModelProvider(activity, new AdTicketViewModelFactory(activity.getApplication()))
                    .get(AdTicketViewModel.class).isDisplayingAd.setValue(displaying);
        }
    }

    @Override
    public void onAdShown() {
        setDisplayingAd(true);
    }

    @Override
    public void onAdClosed() {
        setDisplayingAd(false);
    }

    @Override
    public void onRewarded(int amount, String unit) {
        Completable.fromAction(() -> TaskUnlockRecorder.recordUnlock(brief.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UnlockTaskObserver(fragment, brief));
    }
}
