package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.PrincessEventFragment;

import kotlin.Unit;

/**
 * A change of an event reward (hearts) updates the princess event dialog's buttons.
 */
public final class oe3 implements Function1<Object, Unit> {
    private final PrincessEventFragment fragment;

    public oe3(PrincessEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object change) {
        if (fragment.vgStart != null) {
            fragment.refreshButtons();
        }
        return Unit.INSTANCE;
    }
}
