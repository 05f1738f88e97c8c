package com.ixvonix.lib;

/**
 * Build-time switches of this flavour.
 */
public final class AppConfig {

    /** Cloud save through a signed-in account. */
    public static Boolean enableLogIn = Boolean.TRUE;

    /** The new event tab (props counted in prefs, local props icons); this flavour has the first one. */
    public static Boolean enableNewEventTab = Boolean.FALSE;
}
