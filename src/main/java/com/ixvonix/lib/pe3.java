/*
 * Stores the list of unlocked tasks it receives on the princess event fragment.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.List;

import kotlin.Unit;

/**
 * Keeps the unlocked pictures on the princess event dialog.
 */
public final class pe3 implements Function1<Object, Unit> {
    private final PrincessEventFragment fragment;

    public pe3(PrincessEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object tasks) {
        // A null list is ignored, so the fragment keeps the list it last received.
        if (tasks != null) {
            fragment.unlockTaskList = (List<UnlockTaskInfo>) tasks;
        }
        return Unit.INSTANCE;
    }
}
