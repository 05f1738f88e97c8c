package com.ixvonix.lib;

/**
 * Makes the rewarded-ad helper of a dialog.
 */
public final class RewardAdHelperFactory {
    private RewardAdHelperFactory() {
    }

    public static RewardAdHelper create() {
        return new RewardAdHelper();
    }
}
