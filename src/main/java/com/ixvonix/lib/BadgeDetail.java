package com.ixvonix.lib;

/**
 * The badge detail page and what its host hears from it.
 */
public final class BadgeDetail {
    private BadgeDetail() {
    }

    /** Told when the user takes the hints a badge rewards. */
    public interface Listener {
        void onHintReward(int hints);
    }
}
