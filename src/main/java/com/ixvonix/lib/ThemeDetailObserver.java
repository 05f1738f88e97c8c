package com.ixvonix.lib;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Observers of the theme screen, told apart by kind: 0 shows the list of all pictures (the screen
 * opened without a theme) as a theme's list shows; 1 follows the subscription, under which the
 * pictures carry no video-ad label.
 */
public final class ThemeDetailObserver implements Observer<Object> {
    public final ThemeDetailActivity activity;
    public final int kind;
    public final ThemeTaskListObserver listObserver;

    public ThemeDetailObserver(ThemeDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.listObserver = new ThemeTaskListObserver(kind, activity, "");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                listObserver.onChanged((PagedList<PaintingTaskBrief>) value);
                break;
            case 1:
                activity.paintingTaskAdapter.setHideVideoLabel(Boolean.TRUE.equals(value));
                activity.paintingTaskAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
