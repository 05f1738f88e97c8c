package com.ixvonix.lib;

/**
 * Unlock record of one task's hints.
 */
public final class HintUnlock {

    public boolean unlocked;

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }
}
