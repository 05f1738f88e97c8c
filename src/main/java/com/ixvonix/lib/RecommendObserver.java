/*
 * An observer of a paged list of picture briefs. Each new list goes to the adapter, and the
 * fragment's loading view is then hidden.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.norsalix.art.activity.fragment.HighlightImageFragment;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Puts the recommended pictures into the highlight dialog's list (kind 2) and hides its spinner.
 */
public final class RecommendObserver implements Observer<PagedList<PaintingTaskBrief>> {
    public final int kind;
    public final PaintingTaskListAdapter adapter;
    public final HighlightImageFragment fragment;

    public RecommendObserver(int kind, PaintingTaskListAdapter adapter, HighlightImageFragment fragment) {
        this.kind = kind;
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(PagedList<PaintingTaskBrief> list) {
        // The adapter receives each list as observed, including the first one.
        adapter.submitList(list);
        // Hidden on every change, an empty list included, so the spinner does not stay when
        // nothing is recommended.
        fragment.loading.setVisibility(View.GONE);
    }
}
