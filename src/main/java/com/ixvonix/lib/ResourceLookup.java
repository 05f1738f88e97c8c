package com.ixvonix.lib;

import android.content.res.Resources;

/**
 * Resolves a resource id by name, for resources that only some layouts define (0 when absent).
 */
public final class ResourceLookup {

    public static int getIdentifier(Resources resources, String name, String type, String packageName) {
        return resources.getIdentifier(name, type, packageName);
    }
}
