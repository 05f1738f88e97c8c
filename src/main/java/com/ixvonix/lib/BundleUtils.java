package com.ixvonix.lib;

import android.os.Bundle;

/**
 * Event parameters.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** A bundle holding the one string value under the key. */
    public static Bundle create(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
