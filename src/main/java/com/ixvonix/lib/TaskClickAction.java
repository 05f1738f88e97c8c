/*
 * Wraps a painting task so that invoking it opens that picture on the painting screen and then
 * runs the follow-up action. All four values are fixed at construction and are read only in
 * invoke.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** After the rewarded ad: opens the picture on the painting screen, then runs the caller's follow-up. */
public final class TaskClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final DiscoverFragment fragment;
    public final PaintingTaskBrief task;
    public final String finishSource;
    public final Function0 action;

    public TaskClickAction(DiscoverFragment fragment, PaintingTaskBrief task, String finishSource, Function0 action) {
        // The arity passed to Lambda is 0 because invoke takes no arguments.
        super(0);
        this.fragment = fragment;
        this.task = task;
        this.finishSource = finishSource;
        this.action = action;
    }

    @Override
    public Unit invoke() {
        // getActivity is null once the fragment is detached. In that case no screen opens, but the
        // follow-up action still runs below.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.startActivity(PaintingTaskActivity.createIntent(activity, task, finishSource));
        }
        action.invoke();
        return Unit.INSTANCE;
    }
}
