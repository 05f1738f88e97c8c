/*
 * Glide target that writes a loaded bitmap into the theme screen's bannerImage. When Glide clears
 * the load, it swaps in the placeholder so the view stops holding a bitmap Glide may reuse.
 */
package com.norsalix.art.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Puts a theme's loaded banner into the theme screen's header.
 */
public final class BannerImageTarget extends CustomTarget<Bitmap> {
    public final ThemeDetailActivity activity;

    public BannerImageTarget(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        activity.bannerImage.setImageBitmap(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // A null placeholder simply empties the view.
        activity.bannerImage.setImageDrawable(placeholder);
    }
}
