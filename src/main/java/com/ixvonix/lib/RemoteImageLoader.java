package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;

/**
 * Loads a picture from the web into a view: an image view shows it, any other view takes it as its
 * background.
 */
public final class RemoteImageLoader {
    private RemoteImageLoader() {
    }

    public static void load(View view, String url) {
        if (view instanceof ImageView) {
            ImageLoader.loadImage((ImageView) view, url, null);
        } else {
            ImageLoader.loadBackground(view, url);
        }
    }
}
