package com.ixvonix.lib;

import android.util.TypedValue;
import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.ThemeDetailActivity;

/**
 * Posted work shared by several screens, told apart by kind: 13 gives the premium screen's title
 * shadow the title's laid-out text size; 10 hides the theme screen's collect animation once played;
 * 14, 15, 18 and 19 scroll the theme screen's reloaded list back to its top.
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
            case 10: {
                ((ThemeDetailActivity) owner).collectAnimation.setVisibility(View.GONE);
                break;
            }
            case 14:
            case 15:
            case 18:
            case 19: {
                ((ThemeDetailActivity) owner).taskList.scrollToPosition(0);
                break;
            }
            default:
                break;
        }
    }
}
