package com.ixvonix.lib;

/**
 * The reward of a daily quest level: as many as the level, at least one.
 */
public final class LevelUtils {

    public static int normalizeLevel(int level) {
        return Math.max(level, 1);
    }
}
