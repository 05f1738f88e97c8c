/*
 * Finishes loading one page of a theme's tasks once the set of collected task ids arrives. On
 * success, each brief's collect flag is rewritten from that set before the page goes to the
 * activity's adapter. On failure, the page is submitted with its flags as they are. Both paths
 * then check for a staggered grid whose first item is the task last started by openTask; if so,
 * they clear pendingTaskId and post a delayed follow-up. Both end by switching the screen to its
 * content state.
 */
package com.norsalix.art.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.paging.PagedList;

import com.ixvonix.lib.AsyncResult;
import com.ixvonix.lib.CollectionUtils;
import com.ixvonix.lib.SharedRunnable;
import com.ixvonix.lib.KotlinIntrinsics;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class ThemeDetailActivity$TaskListCollectCallback implements AsyncResult.Callback {

    @NotNull
    public final PagedList<PaintingTaskBrief> list;
    public final ThemeDetailActivity activity;

    /**
     * Keeps the page and the activity so the result can be applied whenever it arrives. The
     * callback holds a strong reference to the activity until then.
     */
    public ThemeDetailActivity$TaskListCollectCallback(ThemeDetailActivity activity, PagedList<PaintingTaskBrief> pagedList) {
        this.activity = activity;
        this.list = pagedList;
    }

    @Override
    public final void onFailure(@NotNull Throwable th) {
        // The result can come back after the screen has been destroyed, and returning here leaves
        // its views and adapter untouched.
        if (this.activity.isDestroyed()) {
            return;
        }
        PaintingTaskListAdapter paintingTaskListAdapter = this.activity.paintingTaskAdapter;
        if (paintingTaskListAdapter == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        paintingTaskListAdapter.submitList(this.list);
        PaintingTaskListAdapter paintingTaskListAdapter2 = this.activity.paintingTaskAdapter;
        if (paintingTaskListAdapter2 == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        if (paintingTaskListAdapter2.isStaggered()) {
            PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) CollectionUtils.firstOrNull(this.list);
            // A null first item yields a null id for the comparison. Setting pendingTaskId to null
            // consumes the match, so the follow-up is posted once per launch.
            if (KotlinIntrinsics.areEqual(paintingTaskBrief != null ? paintingTaskBrief.getId() : null, this.activity.pendingTaskId)) {
                this.activity.pendingTaskId = null;
                // Posted on the main looper with a 20 ms delay, so it runs after submitList has
                // received the page.
                new Handler(Looper.getMainLooper()).postDelayed(new SharedRunnable(this.activity, 14), 20L);
            }
        }
        this.activity.showContentState();
    }

    @Override
    public final void onSuccess(Object obj) {
        // Unchecked cast: a result that is not a Set fails here, before any brief or view is
        // touched.
        Set set = (Set) obj;
        KotlinIntrinsics.checkNotNullParameter(set, "result");
        ThemeDetailActivity themeDetailActivity = this.activity;
        PagedList<PaintingTaskBrief> pagedList = this.list;
        if (themeDetailActivity.isDestroyed()) {
            return;
        }
        // Every brief is overwritten, so an id missing from the set clears to 0. With the set {a}
        // and items a and b, a gets 1 and b gets 0.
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
        paintingTaskListAdapter.submitList(pagedList);
        PaintingTaskListAdapter paintingTaskListAdapter2 = themeDetailActivity.paintingTaskAdapter;
        if (paintingTaskListAdapter2 == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        if (paintingTaskListAdapter2.isStaggered()) {
            PaintingTaskBrief paintingTaskBrief2 = (PaintingTaskBrief) CollectionUtils.firstOrNull(pagedList);
            if (KotlinIntrinsics.areEqual(paintingTaskBrief2 != null ? paintingTaskBrief2.getId() : null, themeDetailActivity.pendingTaskId)) {
                themeDetailActivity.pendingTaskId = null;
                new Handler(Looper.getMainLooper()).postDelayed(new SharedRunnable(themeDetailActivity, 18), 20L);
            }
        }
        themeDetailActivity.showContentState();
    }
}
