/*
 * Applies the collected-id set to a loaded page of a theme's tasks, like the collect callback.
 * This one hands the page over through updateList and posts its follow-up on the task list view
 * instead of a delayed handler. On success, the collect flags are rewritten from the returned set
 * first; on failure, the page goes in unchanged. Both paths do nothing once the activity is
 * destroyed and both end in the content state.
 */
package com.norsalix.art.activity;

import android.view.View;

import androidx.paging.PagedList;

import com.ixvonix.lib.AsyncResult;
import com.ixvonix.lib.KotlinIntrinsics;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.SharedRunnable;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class ThemeDetailActivity$TaskListUpdateCallback implements AsyncResult.Callback {

    @NotNull
    public final PagedList<PaintingTaskBrief> list;
    public final ThemeDetailActivity activity;

    public ThemeDetailActivity$TaskListUpdateCallback(ThemeDetailActivity activity, PagedList<PaintingTaskBrief> pagedList) {
        this.activity = activity;
        this.list = pagedList;
    }

    @Override
    public final void onFailure(@NotNull Throwable th) {
        if (this.activity.isDestroyed()) {
            return;
        }
        PaintingTaskListAdapter paintingTaskListAdapter = this.activity.paintingTaskAdapter;
        if (paintingTaskListAdapter == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        paintingTaskListAdapter.updateList(this.list);
        View view = this.activity.taskList;
        if (view == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        // View.post queues the runnable on the main thread behind the work already queued, so it
        // runs after updateList has returned.
        view.post(new SharedRunnable(this.activity, 15));
        this.activity.showContentState();
    }

    @Override
    public final void onSuccess(Object obj) {
        // Unchecked cast: a non-Set result throws here, before the flags or the adapter change.
        Set set = (Set) obj;
        KotlinIntrinsics.checkNotNullParameter(set, "result");
        ThemeDetailActivity themeDetailActivity = this.activity;
        PagedList<PaintingTaskBrief> pagedList = this.list;
        if (themeDetailActivity.isDestroyed()) {
            return;
        }
        // Each brief gets 1 when its id is in the set and 0 otherwise, so flags left from an
        // earlier load are cleared.
        for (PaintingTaskBrief paintingTaskBrief : pagedList) {
            if (set.contains(paintingTaskBrief.getId())) {
                paintingTaskBrief.setCollect(1);
            } else {
                paintingTaskBrief.setCollect(0);
            }
        }
        PaintingTaskListAdapter paintingTaskListAdapter = themeDetailActivity.paintingTaskAdapter;
        if (paintingTaskListAdapter == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        paintingTaskListAdapter.updateList(pagedList);
        View view = themeDetailActivity.taskList;
        if (view == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        view.post(new SharedRunnable(themeDetailActivity, 19));
        themeDetailActivity.showContentState();
    }
}
