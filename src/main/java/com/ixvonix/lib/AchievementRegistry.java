/*
 * Parsed once with Gson when the class is first used, into Achievement objects kept by id in file
 * order.
 */
package com.ixvonix.lib;

import com.google.gson.Gson;
import com.norsalix.art.model.Achievement;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

/**
 * The achievements known to the app, by id, as the app ships them in assets/achievements.json.
 */
public final class AchievementRegistry {
    public static final LinkedHashMap<Integer, Achievement> entries = new LinkedHashMap<>();

    static {
        try (Reader reader = new InputStreamReader(AppHolder.application.getAssets().open("achievements.json"), StandardCharsets.UTF_8)) {
            for (Achievement achievement : new Gson().fromJson(reader, Achievement[].class)) {
                // A repeated id replaces the earlier value but keeps the first entry's position in
                // the map.
                entries.put(achievement.id, achievement);
            }
        } catch (IOException e) {
            // A missing or unreadable asset fails class initialization, so any later use of the
            // class also throws.
            throw new IllegalStateException(e);
        }
    }
}
