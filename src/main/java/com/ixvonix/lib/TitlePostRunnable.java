package com.ixvonix.lib;

import com.norsalix.art.activity.ChristmasPromotionActivity;

/**
 * Work posted to a screen's title, told apart by kind: 9 lays the Christmas premium screen's title
 * out again once its font is set.
 */
public final class TitlePostRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public TitlePostRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                ((ChristmasPromotionActivity) owner).tvTopTitle.requestLayout();
                break;
            default:
                break;
        }
    }
}
