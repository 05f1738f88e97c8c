package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.ThemeDetailActivity$TaskListCollectCallback;
import com.norsalix.art.activity.ThemeDetailActivity$TaskListUpdateCallback;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Collections;
import java.util.HashSet;

/**
 * Shows each list of a theme's pictures (kind 1; the theme is themeId) on the theme screen: an
 * empty list as the empty state; otherwise the collected ids (pref "prefCollectedTaskIds") are read
 * and put on the list, the first list submitted and later ones updated in place. Once a list has
 * shown, the screen reloads its pictures each time it comes back.
 */
public final class ThemeTaskListObserver implements Observer<PagedList<PaintingTaskBrief>> {
    public final int kind;
    public final ThemeDetailActivity activity;
    public final String themeId;
    public boolean shown;

    public ThemeTaskListObserver(int kind, ThemeDetailActivity activity, String themeId) {
        this.kind = kind;
        this.activity = activity;
        this.themeId = themeId;
    }

    @Override
    public void onChanged(PagedList<PaintingTaskBrief> list) {
        if (list.isEmpty()) {
            activity.showEmptyState();
            return;
        }
        AsyncResult.Callback callback = shown
                ? new ThemeDetailActivity$TaskListUpdateCallback(activity, list)
                : new ThemeDetailActivity$TaskListCollectCallback(activity, list);
        shown = true;
        activity.shouldReload = true;
        Handler main = new Handler(Looper.getMainLooper());
        TaskSchedulers.INSTANCE.getIo().execute(() -> {
            try {
                HashSet<String> ids = new HashSet<>(PrefsUtils.getPrefs().getStringSet("prefCollectedTaskIds", Collections.emptySet()));
                main.post(() -> callback.onSuccess(ids));
            } catch (RuntimeException e) {
                main.post(() -> callback.onFailure(e));
            }
        });
    }
}
