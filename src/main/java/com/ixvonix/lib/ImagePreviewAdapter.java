/*
 * Builds each cell in code as a bare ImageView, with no layout file. Binding a position posts work
 * onto that cell's view, carrying the URL at that position.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of pictures from the web. Each is loaded once its view is laid out, at the view's size.
 */
public final class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewAdapter.ViewHolder> {
    /**
     * The item count follows this list, so after changing it the caller must notify the adapter
     * for the row to redraw.
     */
    public final List<String> urls = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Cell width comes from the banner_width dimension in pixels, and the height fills the
        // RecyclerView.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(parent.getResources().getDimensionPixelSize(com.paint.by.numbers.color.fun.R.dimen.banner_width), ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Posting queues the work on the view's message queue instead of running it during
        // binding. The URL is read now, so a later change to urls does not alter this load.
        holder.imageView.post(new DispatchRunnable(17, holder, urls.get(position)));
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final ImageView imageView;

        public ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
