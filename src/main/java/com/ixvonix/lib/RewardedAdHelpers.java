package com.ixvonix.lib;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The Discover tab's rewarded-ad placements, one helper each, made on first use. */
public final class RewardedAdHelpers {
    /** Opening an unfinished exhibition picture. */
    public static final Lazy<RewardedAdHelper> taskAdHelperLazy = LazyKt.lazy(() -> new RewardedAdHelper("discover_task"));
    /** One more lucky-flop card. */
    public static final Lazy<RewardedAdHelper> luckyFlopAdHelperLazy = LazyKt.lazy(() -> new RewardedAdHelper("discover_lucky_flop"));

    private RewardedAdHelpers() {
    }
}
