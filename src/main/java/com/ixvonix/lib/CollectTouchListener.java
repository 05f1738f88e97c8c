package com.ixvonix.lib;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.HighlightImageFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.color.fun.R;

/**
 * The collect icon of the highlight dialog: a tap (on release) collects the picture or takes it out
 * of the collection, stores that, switches the icon and tells the dialog's listener, whose screen
 * plays the collect animation by the finger on collecting.
 */
public final class CollectTouchListener implements View.OnTouchListener {
    public final HighlightImageFragment fragment;
    public final PaintingTaskBrief task;
    public final int position;
    public final FragmentActivity activity;

    public CollectTouchListener(HighlightImageFragment fragment, PaintingTaskBrief task, int position, FragmentActivity activity) {
        this.fragment = fragment;
        this.task = task;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        int state = task.isCollect() == 0 ? 1 : 0;
        task.setCollect(state);
        CollectTask collect = new CollectTask(task, state, 0);
        TaskSchedulers.INSTANCE.getIo().execute(collect::call);
        fragment.ivCollect.setImageResource(state == 1 ? R.drawable.ic_collect_activated : R.drawable.ic_collect_inactivated);
        if (fragment.callback != null) {
            if (state == 1) {
                fragment.callback.onReplaceCanceled(event.getRawX(), event.getRawY());
            }
            fragment.callback.onReplaceCollected(task, state == 1);
        }
        return true;
    }
}
