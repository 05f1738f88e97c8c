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
    /** The store texts of this flavour: the plain subscribe button, its description shown. */
    public static boolean isYearSubscribeTextEnabled = false;
    public static boolean isGenericSubscribeButtonText = false;
    public static boolean isSubscribeDescriptionHidden = false;

    /** Prices without their period, no compliance texts, the sale icon on the hint packs. */
    public static boolean isPriceWithPeriodEnabled() {
        return false;
    }

    public static boolean isCompliantDescriptionEnabled() {
        return false;
    }

    public static boolean isSaleIconHidden() {
        return false;
    }

    /** This flavour is none of the themed apps. */
    public static boolean isTopApp() {
        return false;
    }

    public static boolean isHalloweenApp() {
        return false;
    }

    public static boolean isTreeApp() {
        return false;
    }

    public static boolean isSportApp() {
        return false;
    }

    public static boolean isAllCategoriesApp() {
        return false;
    }

    public static boolean isXmasApp() {
        return false;
    }

    public static boolean isAnimalsApp() {
        return false;
    }

    public static boolean isNatureApp() {
        return false;
    }

    public static boolean isAdventureTimeApp() {
        return false;
    }

    public static boolean isFantasyApp() {
        return false;
    }

    public static boolean isCuteApp() {
        return false;
    }

    public static boolean isFlowerApp() {
        return false;
    }

    public static boolean is3dApp() {
        return false;
    }

    /** Diamonds are not sold in this flavour; ad tickets (watch-free unlocks) are given out. */
    public static boolean iabDiamond = false;
    public static boolean enableAdTicket = true;
    /** The new event tab (props counted in prefs, local props icons); this flavour has the first one. */
    public static Boolean enableNewEventTab = Boolean.FALSE;
    /** My Works shows the achievements (honours) row and the collection tab. */
    public static boolean enableAchievement = true;
    public static boolean enableCollection = true;
}
