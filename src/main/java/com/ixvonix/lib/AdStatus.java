package com.ixvonix.lib;

/** Whether rewarded ads gate content; when off, gated actions run at once. */
public final class AdStatus {
    public static boolean rewardAdEnabled = true;

    private AdStatus() {
    }
}
