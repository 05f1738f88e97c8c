package com.ixvonix.lib;

import kotlin.Lazy;

/**
 * The shared badge animation controller, built on first use.
 */
public final class ResumableControllers {
    public static final Lazy<ResumableController> sharedInstance = LazyUtils.lazy(ResumableController::new);
}
