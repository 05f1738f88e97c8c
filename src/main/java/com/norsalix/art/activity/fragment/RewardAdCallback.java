/*
 * First stage of a rewarded-ad request started by DiscoverFragment.showRewardAd, handling the load
 * result. A failed load ends the request with a toast and never runs the action. A successful load
 * shows the ad and hands the same flag, loading view and action on to RewardAdCloseCallback.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdLoader;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.functions.Function0;
import com.ixvonix.lib.RewardedAdHelper;
import com.ixvonix.lib.ToastUtils;
import kotlin.Unit;
import com.paint.by.numbers.color.fun.R;
import com.norsalix.art.view.LoadingView;

import org.jetbrains.annotations.Nullable;

public final class RewardAdCallback extends AdLoader.Listener {
    public final RewardedAdHelper adHelper;
    public final FragmentActivity activity;
    public final BooleanRef flag;
    public final View loadingView;
    public final Function0<Unit> action;

    public RewardAdCallback(RewardedAdHelper adHelper, FragmentActivity activity, BooleanRef flag, LoadingView loadingView, Function0 action) {
        super();
        this.adHelper = adHelper;
        this.activity = activity;
        this.flag = flag;
        this.loadingView = loadingView;
        this.action = action;
    }

    @Override
    public final void onLoadFailed(@Nullable String message) {
        // Clearing the shared flag stops the delayed loading view from appearing if the 200 ms
        // have not yet passed. If it is already visible, it is hidden next.
        this.flag.element = false;
        View view = this.loadingView;
        if (view != null) {
            view.setVisibility(8);
        }
        ToastUtils.Companion.makeTextById(this.activity, R.string.toast_message_reward_fail, 0).show();
    }

    @Override
    public final void onLoaded(@Nullable Object ad) {
        // The flag is not touched here; it stays set until the close callback clears it.
        this.adHelper.show(this.activity, new RewardAdCloseCallback(this.flag, this.loadingView, this.action));
    }
}
