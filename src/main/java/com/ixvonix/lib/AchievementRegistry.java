package com.ixvonix.lib;

import java.util.LinkedHashMap;

/**
 * The achievements known to the app, by id. None is registered in this build.
 */
public final class AchievementRegistry {
    public static final LinkedHashMap<Integer, Object> entries = new LinkedHashMap<>();
}
