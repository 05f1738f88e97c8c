package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;

/** After Collect opened the picture: closes the lucky-flop dialog. */
public final class CoverFinishSecondRunnable implements Runnable {
    public final LuckyFlopDialogFragment fragment;

    public CoverFinishSecondRunnable(LuckyFlopDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dismissAllowingStateLoss();
    }
}
