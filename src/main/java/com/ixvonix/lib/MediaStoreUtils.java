package com.ixvonix.lib;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * Saves pictures to the device's gallery.
 */
public final class MediaStoreUtils {
    private MediaStoreUtils() {
    }

    /** The saved picture's URL, or null when it could not be saved. */
    @SuppressWarnings("deprecation")
    public static String insertImage(ContentResolver resolver, Bitmap bitmap, String title, String description) {
        return MediaStore.Images.Media.insertImage(resolver, bitmap, title, description);
    }
}
