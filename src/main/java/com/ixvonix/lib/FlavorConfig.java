package com.ixvonix.lib;

/**
 * Flavour flags: this app has the Halloween premium store and the classic event tab.
 */
public final class FlavorConfig {
    public static boolean halloweenStore = true;
    public static boolean enableNewEventTab = false;

    private FlavorConfig() {
    }
}
