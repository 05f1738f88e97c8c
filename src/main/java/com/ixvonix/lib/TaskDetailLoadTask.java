/*
 * A coroutine body that takes the task brief from the dialog's arguments and attaches its stored
 * painting state. It then posts the dialog's row redraw to the main thread. create makes a fresh
 * copy bound to a new continuation, invoke builds that copy and runs its body, and invokeSuspend
 * does the work with no suspension point.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.TaskDetailDialog;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Collections;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Reads the stored painting state of the picture a task detail dialog holds, off the main thread,
 * and then redraws its row.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class TaskDetailLoadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TaskDetailDialog dialog;
    public final FragmentActivity activity;

    public TaskDetailLoadTask(TaskDetailDialog dialog, FragmentActivity activity, Continuation<? super TaskDetailLoadTask> completion) {
        // The arity is 2 because the lambda receives a scope and a continuation.
        super(2, (Continuation<Object>) completion);
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each run needs its own instance, so the copy keeps the same dialog and activity but
        // takes the new completion.
        return (Continuation) new TaskDetailLoadTask(dialog, activity, (Continuation<? super TaskDetailLoadTask>) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // The body never suspends, so this call finishes the whole job and returns Unit.
        return ((TaskDetailLoadTask) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // If the result passed in is a failure, this rethrows it before any work starts.
        ResultKt.throwOnFailure(result);
        Bundle arguments = dialog.getArguments();
        // The brief is null when the dialog has no arguments or no "task" entry, and then nothing
        // happens.
        PaintingTaskBrief brief = arguments != null ? (PaintingTaskBrief) arguments.getSerializable("task") : null;
        if (brief != null) {
            // States are attached to the same brief object that is then handed to onItemChanged.
            PaintingRepository.INSTANCE.attachStates(Collections.singletonList(brief));
            // The redraw touches views, so it is posted to the main thread rather than run on the
            // coroutine's thread.
            activity.runOnUiThread(() -> dialog.onItemChanged(brief));
        }
        return Unit.INSTANCE;
    }
}
