/*
 * A Glide request listener that holds one loading view and sets it GONE when the request ends, on
 * success and on failure alike. The view is either taken from a today-row holder or passed in
 * together with the bonus dialog.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norsalix.art.activity.fragment.BonusRewardDialogFragment;

/**
 * Hides a spinner (the today row's, or the bonus dialog's) once its picture has loaded or failed;
 * Glide still sets the image.
 */
public final class PreviewLoadListener implements RequestListener<Drawable> {
    public final View loadingView;

    public PreviewLoadListener(DailyLegacyAdapter.TodayViewHolder holder) {
        // The view is read from the holder once, here, so this listener keeps that view even if
        // the holder is later bound again.
        this.loadingView = holder.loadingView;
    }

    public PreviewLoadListener(BonusRewardDialogFragment dialog, View loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The view is hidden on failure too, so it does not keep showing after an error.
        loadingView.setVisibility(View.GONE);
        // Returning false lets Glide go on to its own failure handling of the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        loadingView.setVisibility(View.GONE);
        // Returning false leaves setting the drawable on the target to Glide.
        return false;
    }
}
