package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Unit;

/**
 * Zero-argument callback that sets the DiscoverFragment view model to state 1. It always returns
 * Unit.
 */
public final class ShowRewardAction extends Lambda implements Function0 {
    public final DiscoverFragment fragment;

    public ShowRewardAction(DiscoverFragment discoverFragment) {
        super(0);
        this.fragment = discoverFragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.getViewModel().updateState(1);
        return Unit.INSTANCE;
    }
}
