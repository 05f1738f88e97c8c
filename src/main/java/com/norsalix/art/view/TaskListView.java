package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.ClickHandler;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.color.fun.R;

/**
 * A list of pictures; a tap on a row hands its picture to the listener.
 */
public class TaskListView extends RecyclerView {

    public TaskListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTaskClickListener {
        void onTaskClick(PaintingTaskBrief taskBrief);
    }

    public static final class TaskViewHolder extends RecyclerView.ViewHolder {
        public static final int LAYOUT_ID = R.layout.item_clicks_task;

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
