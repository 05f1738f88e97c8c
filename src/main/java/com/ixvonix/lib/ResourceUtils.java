package com.ixvonix.lib;

import android.content.res.Resources;

/**
 * Looks resources up by name, for views that only some layouts have; 0 when there is none.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getIdentifier(Resources resources, String name, String type, String packageName) {
        return resources.getIdentifier(name, type, packageName);
    }
}
