package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.PrincessEventFragment;

/**
 * A pending action of a screen; the kind says which. Kind 6: the princess event dialog updates its
 * buttons.
 */
public final class pk1 implements Runnable {
    private final Object target;
    private final int kind;

    public pk1(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((PrincessEventFragment) target).refreshButtons();
        }
    }
}
