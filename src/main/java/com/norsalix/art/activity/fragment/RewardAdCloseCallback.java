package com.norsalix.art.activity.fragment;

import android.view.View;

import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.BooleanRef;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Unit;

import org.jetbrains.annotations.Nullable;

/**
 * Runs the action only on onRewarded. The flag is cleared first, so a loader reveal still pending
 * cannot show after the reward.
 */
public final class RewardAdCloseCallback extends AdLoader.Listener {
    public final BooleanRef flag;
    public final View loadingView;
    public final Function0<Unit> action;

    public RewardAdCloseCallback(BooleanRef flag, View loadingView, Function0<Unit> action) {
        super();
        this.flag = flag;
        this.loadingView = loadingView;
        this.action = action;
    }

    @Override
    public final void onRewarded() {
        this.flag.element = false;
        View view = this.loadingView;
        if (view != null) {
            view.setVisibility(8);
        }
        this.action.invoke();
    }

    @Override
    public final void onShowFailed(int code, @Nullable String message) {
    }
}
