package com.ixvonix.lib;

import kotlin.Lazy;

/**
 * Holds the one HintState, built on first access.
 */
public final class HintManager {

    public static final HintManager INSTANCE = new HintManager();
    public static final Lazy<HintState> hintState = LazyUtils.lazy(HintState::new);
}
