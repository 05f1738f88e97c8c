/*
 * Delayed step of showRewardAd that shows the loading view only if the shared flag is still true,
 * meaning no ad callback ended the request during the delay.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import kotlin.jvm.internal.Ref.BooleanRef;
import com.norsalix.art.view.LoadingView;

public final class ShowLoadingRunnable implements Runnable {
    public final BooleanRef flag;
    public final View loadingView;

    public ShowLoadingRunnable(BooleanRef flag, LoadingView loadingView) {
        this.flag = flag;
        this.loadingView = loadingView;
    }

    @Override
    public final void run() {
        if (this.flag.element) {
            this.loadingView.setVisibility(0);
        }
    }
}
