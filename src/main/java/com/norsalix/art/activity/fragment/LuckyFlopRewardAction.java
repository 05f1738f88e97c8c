/*
 * Run with no arguments, it adds one to the flop count through the discover fragment's view model.
 */
package com.norsalix.art.activity.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The lucky-flop ad was watched: one more flip. */
public final class LuckyFlopRewardAction extends Lambda<Unit> implements Function0<Unit> {
    public final DiscoverFragment fragment;

    public LuckyFlopRewardAction(DiscoverFragment fragment) {
        // Lambda's arity is zero, as Function0 takes no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.getViewModel().updateFlopCount(1);
        return Unit.INSTANCE;
    }
}
