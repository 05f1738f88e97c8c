package com.ixvonix.lib;

import android.view.View;

/**
 * Fades a header, a footer and a content view. Any of the views may be missing; fraction is the
 * progress of the fade, from 0 to 1.
 */
public final class FadeController {
    public View headerView;
    public View footerView;
    public View contentView;
    public float fraction;

    public void setFraction(Float fraction) {
        this.fraction = fraction;
    }
}
