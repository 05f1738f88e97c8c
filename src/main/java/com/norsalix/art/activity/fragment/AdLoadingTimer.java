/*
 * Waits a fixed five seconds, then either shows the fragment's rewarded ad or reports that it
 * failed to load, and in both cases closes the fragment's loading dialog. The ad's state is
 * checked once, at the end, and not on each tick.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.paint.by.numbers.color.fun.R;

public final class AdLoadingTimer extends CountDownTimer {
    public final RewardAdFragment fragment;

    public AdLoadingTimer(RewardAdFragment fragment) {
        // The timer runs 5000 ms in total with a tick every 1000 ms. Ticks do nothing, so all the
        // work happens in onFinish.
        super(5000L, 1000L);
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long l) {
    }

    @Override
    public final void onFinish() {
        if (fragment.rewardAd.isLoaded()) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                fragment.rewardAd.show(activity, new AdCompletionCallback(fragment, activity));
            }
        } else {
            Context activity = fragment.getActivity();
            if (activity != null) {
                Toast.makeText(activity, activity.getResources().getString(com.paint.by.numbers.color.fun.R.string.load_ad_fail), Toast.LENGTH_SHORT).show();
            }
        }
        // The dialog is dismissed on both paths, even when no activity was attached and nothing
        // was shown. Dismissing with state loss allowed lets this run after the activity has saved
        // its state.
        BaseDialogFragment dialog = fragment.loadingDialog;
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
