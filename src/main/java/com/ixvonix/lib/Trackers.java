package com.ixvonix.lib;

import kotlin.Lazy;

/**
 * The shared lifecycle tracker of the reward screens, built on first use.
 */
public final class Trackers {
    public static final Lazy<LifecycleTracker> lifecycleTracker = LazyUtils.lazy(LifecycleTracker::new);
}
