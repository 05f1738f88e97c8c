package com.ixvonix.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.color.fun.R;

/**
 * Picture grid rows in a large and a small size; a tap on either hands the picture to the same
 * listener.
 */
public final class TaskGridAdapter {
    private TaskGridAdapter() {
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
        public static final int LAYOUT_ID = R.layout.item_clicks_task;

        public LargeTaskViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
        }

        @Override
        public void bind(PaintingTaskBrief taskBrief) {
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
