package com.ixvonix.lib;

import android.view.View;

import com.smaato.sdk.core.ui.ProgressView;

/**
 * One listener class serves several views. kind 0 and 1 touch a host class, and any other value
 * calls ProgressView.a.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int kind;

    public MultiClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        // The first two kinds only touch their owning class, which keeps its static initialization.
        if (i == 0) {
            int marker = PrimaryClickHost.initMarker;
        } else if (i == 1) {
            int marker = SecondaryClickHost.initMarker;
        } else {
            ProgressView.a(view);
        }
    }
}
