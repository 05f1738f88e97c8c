package com.ixvonix.lib;

/**
 * One badge on its detail page: its key and the hints it rewards.
 */
public final class BadgeInfo {
    public final String key;
    public final int hintReward;

    public BadgeInfo(String key, int hintReward) {
        this.key = key;
        this.hintReward = hintReward;
    }
}
