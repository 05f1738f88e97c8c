package com.ixvonix.lib;

/**
 * Owner of MultiClickListener kind 0: a click only touches this class.
 */
public final class PrimaryClickHost {
    public static int initMarker;
}
