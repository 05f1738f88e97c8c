package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * Finds a view by its id name, for views that only some layouts have; null when the id or view is
 * absent.
 */
public final class ViewLookup {

    public static View findViewByName(Resources resources, String resourcesName, Context context, Resources res,
                                      String name, String type, View root) {
        int id = res.getIdentifier(name, type, context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }
}
