package com.ixvonix.lib;

/**
 * Whether the achievement screens may show ads at all.
 */
public final class FeatureFlags {
    public static boolean enabled = true;
}
