package com.ixvonix.lib;

/**
 * Build-time switches of this flavour.
 */
public final class AppConfig {

    /** Cloud save through a signed-in account. */
    public static Boolean enableLogIn = Boolean.TRUE;

    /** The settings switch that moves on to the next colour once one is done. */
    public static Boolean switchAutoChangeColor = Boolean.TRUE;

    /** Treasure chests, with the star animation the settings can turn off. */
    public static Boolean enableTreasureChest = Boolean.TRUE;

    /** In-app purchases switched off in this flavour. */
    public static Boolean disableIAB = Boolean.FALSE;

    /** Saved pictures carry the app's watermark until it is removed. */
    public static Boolean enableWaterMarkAD = Boolean.TRUE;
}
