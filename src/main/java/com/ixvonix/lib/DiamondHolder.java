package com.ixvonix.lib;

import kotlin.Lazy;

/**
 * Holds the one DiamondState, built on first access.
 */
public final class DiamondHolder {

    public static final Lazy<DiamondState> lazyDiamond = LazyUtils.lazy(DiamondState::new);
}
