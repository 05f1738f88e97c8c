/*
 * Follows a rewarded ad shown to unlock a task from the ranking list, and finishes the unlock when
 * the ad closes. The rewarded BooleanRef is shared with the code that created this listener:
 * onRewarded sets it and onAdClosed reads it. The unlock is recorded and the task opened only if
 * the reward arrived before the close. Each callback also logs an analytics event tagged with the
 * ad type.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;

import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController$$ExternalSyntheticOutline0;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.TaskUnlockRecorder;
import com.ixvonix.lib.AdManager;
import com.norsalix.art.ad.RewardAds;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Ref.BooleanRef;

public final class RankingAdCallback extends AdManager.AdListener {
    public final RankingFragment fragment;
    public final PaintingTaskBrief brief;
    public final String taskId;
    public final Activity activity;
    public final BooleanRef rewarded;
    public final RankingFragment$taskClickListener$1 taskClickListener;

    public RankingAdCallback(RankingFragment fragment, FragmentActivity activity, BooleanRef rewarded, RankingFragment$taskClickListener$1 listener, PaintingTaskBrief taskBrief, String taskId) {
        super();
        this.fragment = fragment;
        this.activity = activity;
        this.rewarded = rewarded;
        this.taskClickListener = listener;
        this.brief = taskBrief;
        this.taskId = taskId;
    }

    @Override
    public final void onAdShown() {
        Analytics.Companion.logEvent(BundleFactory.createBundle("adType", "admob"), "RV_SpecialCard_Show");
    }

    @Override
    public final void onAdLoaded(@Nullable Object ad) {
        Analytics.Companion.logEvent(CredentialProviderBeginSignInController$$ExternalSyntheticOutline0.m("result", "success", "adType", "admob"), "RV_SpecialCard_Request");
    }

    @Override
    public final void onAdFailedToLoad(@Nullable String errorMessage) {
        Analytics.Companion.logEvent(CredentialProviderBeginSignInController$$ExternalSyntheticOutline0.m("result", "fail", "adType", "admob"), "RV_SpecialCard_Request");
    }

    @Override
    public final void onRewarded(int amount, @Nullable String unit) {
        // The creator holds the same BooleanRef object, so it sees this change too.
        this.rewarded.element = true;
        // The unlock state is updated for the task id at reward time, before the ad has closed.
        this.taskClickListener.updateUnlockState(this.taskId, false);
        Analytics.Companion.logEvent(BundleFactory.createBundle("adType", "admob"), "RV_SpecialCard_Finish");
    }

    @Override
    public final void onAdClosed() {
        // Loading is hidden on every close, rewarded or not.
        fragment.showLoading(false);
        // Requests the next unlock ad right away so one can be ready for a later tap.
        RewardAds.loadRewardedAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations);
        if (rewarded.element) {
            // The unlock is recorded under the task name taken from the listener, then the task is
            // opened.
            String p = taskClickListener.getTaskName(brief);
            TaskUnlockRecorder.recordUnlock(p);
            RankingFragment$taskClickListener$1.openTask(taskClickListener, brief);
            Analytics.Companion.logEvent(BundleFactory.createBundle("adType", "admob"), "RV_SpecialCard_Close_Rewarded");
        } else {
            Analytics.Companion.logEvent(BundleFactory.createBundle("adType", "admob"), "RV_SpecialCard_Close_No_Rewarded");
        }
    }
}
