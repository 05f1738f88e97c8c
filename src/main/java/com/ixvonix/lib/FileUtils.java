package com.ixvonix.lib;

import android.content.Context;

import java.io.File;

/**
 * Files of the app, under its private files directory.
 */
public final class FileUtils {

    public static File getFile(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
