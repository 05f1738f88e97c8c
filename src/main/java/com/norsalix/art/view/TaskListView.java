/*
 * Shows a list of pictures as image rows: setTasks installs a new adapter around the given list,
 * and each bind loads the task's preview into the row with Glide and attaches a ClickHandler made
 * from the holder and the task. The listener is handed to each holder when the holder is created
 * and kept there, not passed on each bind.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.ClickHandler;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.color.fun.R;

import java.util.List;

/**
 * A list of pictures; a tap on a row hands its picture to the listener.
 */
public class TaskListView extends RecyclerView {

    public TaskListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the pictures, each as its preview. */
    public void setTasks(List<PaintingTaskBrief> tasks, OnTaskClickListener listener) {
        setAdapter(new Adapter<TaskViewHolder>() {
            @Override
            public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The row's root must be an ImageView, since the bind step casts itemView to one.
                return new TaskViewHolder(LayoutInflater.from(parent.getContext()).inflate(TaskViewHolder.LAYOUT_ID, parent, false), listener);
            }

            @Override
            public void onBindViewHolder(TaskViewHolder holder, int position) {
                PaintingTaskBrief task = tasks.get(position);
                // Loading into a recycled row through Glide replaces any earlier load into that
                // same view.
                Glide.with(holder.itemView).load(task.getPreview(false, false)).into((ImageView) holder.itemView);
                holder.bind(task);
            }

            @Override
            public int getItemCount() {
                return tasks.size();
            }
        });
    }

    public interface OnTaskClickListener {
        void onTaskClick(PaintingTaskBrief taskBrief);
    }

    public static final class TaskViewHolder extends RecyclerView.ViewHolder {
        public static final int LAYOUT_ID = R.layout.item_clicks_task;

        /**
         * Held per holder rather than bound per row, so every row of one adapter shares the same
         * listener.
         */
        public OnTaskClickListener listener;

        public TaskViewHolder(View itemView, OnTaskClickListener listener) {
            super(itemView);
            this.listener = listener;
        }

        public void bind(PaintingTaskBrief taskBrief) {
            itemView.setOnClickListener(new ClickHandler(17, this, taskBrief));
        }
    }
}
