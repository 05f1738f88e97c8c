// Stand-in for Google Mobile Ads (ad service, not rebuilt): a rewarded ad loads at once and, when
// shown, reports that it showed, that the user earned its reward (one), and that it was closed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, RewardedAdLoadCallback callback) {
        callback.onAdLoaded(new RewardedAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
        }
        listener.onUserEarnedReward(1, "reward");
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }

    public interface RewardedAdLoadCallback {
        void onAdLoaded(RewardedAd ad);
    }

    public interface OnUserEarnedRewardListener {
        void onUserEarnedReward(int amount, String type);
    }
}
