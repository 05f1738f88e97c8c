package com.ixvonix.lib;

/**
 * Unlock record of one task.
 */
public final class TaskUnlock {

    public boolean unlocked;

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }
}
