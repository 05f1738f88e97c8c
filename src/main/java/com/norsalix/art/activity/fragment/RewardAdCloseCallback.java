/*
 * Second stage of a rewarded ad, listening while the ad is shown. Both of its outcomes clear the
 * shared flag and hide the loading view.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import com.ixvonix.lib.AdLoader;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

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
        // The caller's action runs only here, after the reward has been earned.
        this.action.invoke();
    }

    @Override
    public final void onShowFailed(int code, @Nullable String message) {
        // A failed show ends the request without running the action.
        this.flag.element = false;
        View view = this.loadingView;
        if (view != null) {
            view.setVisibility(8);
        }
    }
}
