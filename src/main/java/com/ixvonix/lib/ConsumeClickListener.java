package com.ixvonix.lib;

import android.view.View;

/**
 * Takes taps and does nothing with them, so that they do not reach the views behind; kind 0 is the
 * only kind.
 */
public final class ConsumeClickListener implements View.OnClickListener {
    public final int kind;

    public ConsumeClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
