/*
 * A no-argument Kotlin function object that, when invoked, sets the DiscoverFragment view model's
 * state to 1 and returns Unit.
 */
package com.norsalix.art.activity.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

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
