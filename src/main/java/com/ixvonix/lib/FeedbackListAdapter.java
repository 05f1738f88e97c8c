/*
 * Shows feedback reasons as checkable rows in a RecyclerView and keeps which ones are checked. The
 * checked set lives in the adapter and not in the holders. Binding gives each holder its item and
 * a listener that adds the item to selectedItems or removes it, then passes the whole set to
 * selectionListener. A holder reports its state through updateBackground, which both repaints the
 * row and calls that listener, so each bind also reports the selection.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.paint.by.numbers.color.fun.R;

import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeedbackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context used to inflate item views.
     */
    public final @NotNull Context context;

    /**
     * Dataset of adapter.
     */
    public @NotNull List<FeedbackReason> items = CollectionsKt.emptyList();

    /**
     * Recording checked/selected items.
     */
    public final @NotNull HashSet<FeedbackReason> selectedItems = new HashSet<>();

    /**
     * Gets the live selectedItems set, not a copy, after each check change, including the report
     * made on every bind.
     */
    public @Nullable SelectionChangeListener selectionListener;

    public FeedbackListAdapter(@NotNull Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public final void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int i) {
        // Holders of another type are left untouched.
        FeedbackViewHolder holder = (viewHolder instanceof FeedbackViewHolder ? (FeedbackViewHolder) viewHolder : null);
        if (holder == null) {
            return;
        }

        // getOrNull returns null for an index out of range, so a stale position binds nothing.
        FeedbackReason item = (FeedbackReason) CollectionsKt.getOrNull(items, i);
        if (item == null)
            return;

        holder.item = item;
        holder.titleView.setText(holder.itemView.getContext().getString(item.titleRes));
        // A new listener on each bind replaces the one from the holder's previous position, so
        // check events go to the item it now shows.
        holder.itemCheckListener = new FeedbackViewHolder.ItemCheckListener() {
            @Override
            public final void onItemChecked(@NotNull FeedbackReason item, boolean isChecked) {
                if (isChecked) {
                    selectedItems.add(item);
                } else {
                    selectedItems.remove(item);
                }

                SelectionChangeListener listener = selectionListener;
                if (listener != null) {
                    listener.onSelectionChanged(selectedItems);
                }
            }
        };

        // Holders are reused across positions, so the checked state is read from selectedItems and
        // not kept on the holder. It is drawn once the holder has its new item and listener, which
        // it reports to, so that the row it showed before keeps its state.
        holder.isChecked = selectedItems.contains(item);
        holder.updateBackground();
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public final @NotNull RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, since RecyclerView attaches item views itself.
        View itemView = ViewInflater.inflate(context, R.layout.layout_feedback_list_item,
                parent, false, "from(context).inflate(R.\u2026list_item, parent, false)");
        return new FeedbackViewHolder(itemView);
    }

    /**
     * ViewHolder for {@link FeedbackListAdapter}
     */
    public static final class FeedbackViewHolder extends RecyclerView.ViewHolder {

        public final @NotNull AppCompatTextView titleView;

        /**
         * Set by the adapter on bind; it is drawn and reported only when updateBackground runs.
         */
        public boolean isChecked;

        public @Nullable FeedbackReason item;

        public @Nullable ItemCheckListener itemCheckListener;

        public FeedbackViewHolder(@NotNull View itemView) {
            super(itemView);

            View findViewById = itemView.findViewById(R.id.tv_title);
            titleView = (AppCompatTextView) findViewById;

            titleView.setOnClickListener(new ej1(this, 23));
        }

        public static final int DEFAULT_INT = 0;

        /**
         * Repaints the row for isChecked, then reports the state if the holder has both an item
         * and a listener; before the first bind it only repaints.
         */
        public final void updateBackground() {
            int resId = (isChecked ? R.drawable.bg_feedback_item_checked : R.drawable.bg_feedback_item_normal);
            titleView.setBackgroundResource(resId);

            FeedbackReason currentItem = item;
            if (currentItem != null) {
                ItemCheckListener listener = itemCheckListener;
                if (listener != null) {
                    listener.onItemChecked(currentItem, isChecked);
                }
            }
        }

        public interface ItemCheckListener {

            void onItemChecked(@NotNull FeedbackReason item, boolean checked);
        }
    }

    public interface SelectionChangeListener {
        void onSelectionChanged(@NotNull HashSet<FeedbackReason> selectedItems);
    }
}
