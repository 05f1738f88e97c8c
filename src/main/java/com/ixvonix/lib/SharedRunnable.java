package com.ixvonix.lib;

import android.util.TypedValue;

import com.norsalix.art.activity.HalloweenPromotionActivity;

/**
 * Posted work shared by several screens, told apart by kind: 13 gives the premium screen's title
 * shadow the title's laid-out text size.
 */
public final class SharedRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public SharedRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                HalloweenPromotionActivity activity = (HalloweenPromotionActivity) owner;
                activity.tvTopTitleShadow.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.tvTopTitle.getTextSize());
                break;
            }
            default:
                break;
        }
    }
}
