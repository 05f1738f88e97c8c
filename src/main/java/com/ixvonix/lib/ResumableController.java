package com.ixvonix.lib;

/**
 * The badge animation of the achievement screen, which runs only while the screen is resumed.
 */
public final class ResumableController extends LifecycleTracker {
}
