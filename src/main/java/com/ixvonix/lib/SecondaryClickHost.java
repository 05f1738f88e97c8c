package com.ixvonix.lib;

/**
 * Owner of MultiClickListener kind 1: a click only touches this class.
 */
public final class SecondaryClickHost {
    public static int initMarker;
}
