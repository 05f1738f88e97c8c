/*
 * Polls for the "unlock" rewarded ad for up to seven seconds while the task list fragment shows a
 * loading state. It then either shows the ad with the given callback or reports a failure. A tick
 * only acts when the fragment has an activity, is resumed and the ad is ready. The timer is then
 * cancelled, so onFinish does not also run.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.RewardAdManager;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.ToastUtils;
import com.paint.by.numbers.color.fun.R;

public final class UnlockAdTimer extends CountDownTimer {
    public final LocalTaskListFragment fragment;
    public final Activity activity;
    public final UnlockAdCallback callback;

    public UnlockAdTimer(LocalTaskListFragment fragment, UnlockAdCallback callback, FragmentActivity fragmentActivity, long interval) {
        // The total duration is fixed at 7000 ms. With an interval of 1000, the ad is checked
        // about seven times.
        super(7000L, interval);
        this.fragment = fragment;
        this.callback = callback;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onTick(long l) {
        Activity activity = fragment.getActivity();
        if (activity != null && fragment.isResumed() && RewardAdManager.isAdReady("unlock")) {
            this.cancel();
        }
        // The first tick that finds the ad ready while the fragment is resumed shows it and hides the loading state.
        if (activity != null && fragment.isResumed() && RewardAdManager.isAdReady("unlock")) {
            RewardAdManager.INSTANCE.showAd(this.callback, "unlock", false);
            LocalTaskListFragment.setLoadingShown(fragment, false);
            this.cancel();
        }
    }

    @Override
    public final void onFinish() {
        // If the fragment is not resumed when time runs out, the loading state is left as it is
        // and nothing is shown.
        if (!fragment.isResumed()) {
            return;
        }
        LocalTaskListFragment.setLoadingShown(fragment, false);
        if (RewardAdManager.isAdReady("unlock")) {
            RewardAdManager.INSTANCE.showAd(this.callback, "unlock", false);
        } else {
            // If the ad is still not ready, a short toast is shown and an error event is logged.
            ToastUtils.Companion.makeText(this.activity, R.string.toast_message_unlock_fail, 0).show();
            Analytics.Companion.logEvent(BundleFactory.createBundle("type", "Ad is not ready"), "ErrorMessage_onCreate");
        }
        this.cancel();
    }
}
