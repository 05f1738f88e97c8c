package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.HighlightImageFragment;

/**
 * Posted once the highlight dialog is laid out in hint mode (kind 13): places the long-press hint
 * by the picture and shows it.
 */
public final class ShowHintRunnable implements Runnable {
    public final HighlightImageFragment fragment;
    public final int kind;

    public ShowHintRunnable(HighlightImageFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.positionHintLayout(fragment.location[0], fragment.location[1], fragment.clLongPressHint);
        fragment.clLongPressHint.setVisibility(View.VISIBLE);
    }
}
