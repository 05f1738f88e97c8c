package com.ixvonix.lib;

import android.view.View;

/** Unselects the claim button once its reward dialog is open, so it cannot be claimed twice. */
public final class ClaimResetRunnable implements Runnable {
    public final View view;

    public ClaimResetRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setSelected(false);
    }
}
