package com.ixvonix.lib;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Starts the card event's work from its start entry: while the entry is active (enough props),
 * picks one locked picture of the event at random and offers it in the unlock dialog, with back
 * blocked while the dialog is up. An event that has not loaded, or has nothing locked, does nothing.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class CardEventCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final CardEventActivity activity;
    public final String eventId;

    public CardEventCoroutine(CardEventActivity activity, String eventId, Continuation<? super CardEventCoroutine> completion) {
        super(2, (Continuation<Object>) completion);
        this.activity = activity;
        this.eventId = eventId;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new CardEventCoroutine(activity, eventId, (Continuation<? super CardEventCoroutine>) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((CardEventCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CardEventInfo info = CardEventInfo.getEvent(eventId);
        if (info == null) {
            return Unit.INSTANCE;
        }
        List<PaintingTaskBrief> locked = new ArrayList<>();
        for (PaintingTaskBrief task : info.getResList()) {
            if (!info.getCardEventSaveInfo().getUnlockedTaskIdList().contains(task.getId())) {
                locked.add(task);
            }
        }
        if (activity.vgStart.isActivated() && !locked.isEmpty()) {
            Collections.shuffle(locked);
            activity.backBlocked = true;
            activity.showUnlockDialog(locked.get(0).getId());
        }
        return Unit.INSTANCE;
    }
}
