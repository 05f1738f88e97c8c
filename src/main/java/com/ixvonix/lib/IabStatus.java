package com.ixvonix.lib;

/**
 * What the in-app rewards are paid in: diamonds when iabDiamond is true, else hints. This app pays
 * its rewards in hints.
 */
public final class IabStatus {
    public static Boolean iabDiamond = Boolean.FALSE;
}
