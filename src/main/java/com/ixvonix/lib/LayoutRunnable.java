package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.HighlightImageFragment;

/**
 * Posted once the highlight dialog is laid out (kind 4): places its bubble by the long-pressed
 * picture and shows it. In hint mode the hint shows with it.
 */
public final class LayoutRunnable implements Runnable {
    public final int kind;
    public final HighlightImageFragment fragment;
    public final boolean isHint;

    public LayoutRunnable(int kind, HighlightImageFragment fragment, boolean isHint) {
        this.kind = kind;
        this.fragment = fragment;
        this.isHint = isHint;
    }

    @Override
    public void run() {
        fragment.positionBubble(fragment.location[0], fragment.location[1], fragment.clContainer);
        fragment.clContainer.setVisibility(View.VISIBLE);
    }
}
