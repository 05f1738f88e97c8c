package com.ixvonix.lib;

import kotlin.Lazy;

/**
 * Holds the one AchievementManager, built on first access.
 */
public final class AchievementHolder {

    public static final Lazy<AchievementManager> INSTANCE = LazyUtils.lazy(AchievementManager::new);
}
