package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.DiscoverFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The exhibition reward changed state (taken, say): the Discover tab redraws its counter and claim button. */
public final class RewardStateCallback extends Lambda implements Function1 {
    public final DiscoverFragment fragment;

    public RewardStateCallback(DiscoverFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object state) {
        DiscoverFragment.updateRewardCount(fragment);
        return Unit.INSTANCE;
    }
}
