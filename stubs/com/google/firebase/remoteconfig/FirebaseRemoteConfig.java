// Stand-in for Firebase Remote Config (not rebuilt): nothing is fetched, so the keys are those set
// as defaults and each reads its default value.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, Object> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setDefaultsAsync(Map<String, Object> defaults) {
        values.putAll(defaults);
    }

    public Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new HashSet<>();
        for (String key : values.keySet()) {
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys;
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? "" : value.toString();
    }

    public boolean getBoolean(String key) {
        // Only "true" in any case counts here; Firebase also accepts "1", "yes", "on" and similar.
        return Boolean.parseBoolean(getString(key));
    }

    public long getLong(String key) {
        Object value = values.get(key);
        // String defaults such as "5" give 0 here; Firebase parses them.
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}
