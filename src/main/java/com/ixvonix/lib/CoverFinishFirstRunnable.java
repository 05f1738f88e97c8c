package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;

/** After the revealed cover was tapped and its picture opened: closes the lucky-flop dialog. */
public final class CoverFinishFirstRunnable implements Runnable {
    public final LuckyFlopDialogFragment fragment;

    public CoverFinishFirstRunnable(LuckyFlopDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dismissAllowingStateLoss();
    }
}
