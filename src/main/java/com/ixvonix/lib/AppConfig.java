package com.ixvonix.lib;

/**
 * Build-time switches of this flavour.
 */
public final class AppConfig {

    /** Cloud save through a signed-in account. */
    public static Boolean enableLogIn = Boolean.TRUE;
}
