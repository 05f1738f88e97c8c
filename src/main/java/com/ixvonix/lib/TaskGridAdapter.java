/*
 * Shows a list of picture briefs as a grid, where position 0 gets the large row layout and every
 * other position gets the small one. setTasks replaces the whole list. The view type doubles as
 * the layout id, so onCreateViewHolder inflates it directly. Each bind loads the preview into the
 * row's view and sets a fresh click handler that carries the holder, and with it the shared
 * listener.
 */
package com.ixvonix.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.color.fun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid rows in a large and a small size: the first picture large, the others small; a tap
 * on either hands the picture to the same listener.
 */
public final class TaskGridAdapter extends RecyclerView.Adapter<TaskGridAdapter.TaskViewHolder> {
    /**
     * The adapter owns this list, and setTasks copies the given entries into it.
     */
    public final List<PaintingTaskBrief> tasks = new ArrayList<>();
    public final TaskViewHolder.Listener listener;

    public TaskGridAdapter(TaskViewHolder.Listener listener) {
        this.listener = listener;
    }

    public void setTasks(List<PaintingTaskBrief> list) {
        tasks.clear();
        tasks.addAll(list);
        // Every row is redrawn because the whole list was replaced.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 5 tasks, row 0 is large and rows 1 to 4 are small.
        return position == 0 ? LargeTaskViewHolder.LAYOUT_ID : SmallTaskViewHolder.LAYOUT_ID;
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // Any view type other than the large layout id gets the small holder.
        return viewType == LargeTaskViewHolder.LAYOUT_ID ? new LargeTaskViewHolder(view, listener) : new SmallTaskViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        PaintingTaskBrief task = tasks.get(position);
        // The row's root view is cast to ImageView, so both layouts must have an ImageView at
        // their root. Otherwise this line throws ClassCastException.
        Glide.with(holder.itemView).load(task.getPreview(false, false)).into((ImageView) holder.itemView);
        // Holders are recycled for other tasks, so the click handler is replaced on every bind.
        holder.bind(task);
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public abstract static class TaskViewHolder extends RecyclerView.ViewHolder {
        public Listener listener;

        public TaskViewHolder(View itemView, Listener listener) {
            super(itemView);
            this.listener = listener;
        }

        public abstract void bind(PaintingTaskBrief taskBrief);

        public interface Listener {
            void onTaskClick(PaintingTaskBrief taskBrief);
        }
    }

    public static final class LargeTaskViewHolder extends TaskViewHolder {
        public static final int LAYOUT_ID = R.layout.item_clicks_task_large;

        public LargeTaskViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
        }

        @Override
        public void bind(PaintingTaskBrief taskBrief) {
            // The large and small holders differ only in their layout and in the number handed to
            // ClickHandler.
            itemView.setOnClickListener(new ClickHandler(15, this, taskBrief));
        }
    }

    public static final class SmallTaskViewHolder extends TaskViewHolder {
        public static final int LAYOUT_ID = R.layout.item_clicks_task;

        public SmallTaskViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
        }

        @Override
        public void bind(PaintingTaskBrief taskBrief) {
            itemView.setOnClickListener(new ClickHandler(16, this, taskBrief));
        }
    }
}
