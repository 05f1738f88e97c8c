package com.ixvonix.lib;

import android.app.Activity;
import android.os.CountDownTimer;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.paint.by.numbers.color.fun.R;

/**
 * Waits behind the theme screen's loading overlay for the "unlock" ad: the first tick that finds it
 * ready shows it; at the end, if the screen is in front, it shows a ready ad or says that none came.
 */
public final class UnlockAdTimer extends CountDownTimer {
    public final ThemeDetailActivity host;
    public final UnlockAdListener listener;
    public final Activity activity;

    public UnlockAdTimer(ThemeDetailActivity host, UnlockAdListener listener, Activity activity, long millisInFuture, long interval) {
        super(millisInFuture, interval);
        this.host = host;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (RewardAdManager.isAdReady("unlock")) {
            RewardAdManager.INSTANCE.showAd(listener, "unlock", false);
            host.showLoadingAd(false);
            cancel();
        }
    }

    @Override
    public void onFinish() {
        if (!host.isResumed) {
            return;
        }
        host.showLoadingAd(false);
        if (RewardAdManager.isAdReady("unlock")) {
            RewardAdManager.INSTANCE.showAd(listener, "unlock", false);
        } else {
            ToastUtils.INSTANCE.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
            Analytics.logEvent(BundleFactory.bundleOf("type", "Ad is not ready"), "ErrorMessage_onCreate");
        }
    }
}
