/*
 * Turns a tapped adapter position into its exhibition picture. It hands that picture's task to the
 * Discover fragment's click handler, with the source "exhibition" and the fragment's loading view.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.model.ItemExhibitionInfo;

import kotlin.Unit;

/** A tapped exhibition picture: the Discover tab opens it (behind a rewarded ad while unfinished). */
public final class ExhibitionItemListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final int kind;
    public final BaseRecyclerAdapter adapter;
    public final DiscoverFragment fragment;

    public ExhibitionItemListener(int kind, BaseRecyclerAdapter adapter, DiscoverFragment fragment) {
        this.kind = kind;
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // Drops -1, which the adapter reports for a row that no longer has a position.
        if (position < 0) {
            return;
        }
        ItemExhibitionInfo item = (ItemExhibitionInfo) adapter.getItem(position);
        // The last argument is a completion callback that does nothing.
        fragment.onTaskItemClick(item.getTaskInfo(), "exhibition", fragment.binding.loading, () -> Unit.INSTANCE);
    }
}
