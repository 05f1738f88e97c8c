package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.view.PrincessEventTaskView;

import kotlin.Unit;

/**
 * A purchase on the princess event dialog: once every princess picture is bought, the pictures show
 * unlocked and the buttons follow.
 */
public final class me3 implements Function1<Object, Unit> {
    private final PrincessEventFragment fragment;

    public me3(PrincessEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object productId) {
        if (PrincessEventInfo.PURCHASE_SKU.equals(productId)) {
            for (int i = 0; i < 7; i++) {
                PrincessEventTaskView view = fragment.getTaskView(i);
                if (view != null) {
                    view.setLock(false);
                }
            }
            fragment.refreshButtons();
        }
        return Unit.INSTANCE;
    }
}
