package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ChristmasPromotionActivity;

/**
 * Taps on a terms-of-service link, told apart by kind: 9 opens the terms from the Christmas premium screen.
 */
public final class TermsOfServiceClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public TermsOfServiceClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ChristmasPromotionActivity activity = (ChristmasPromotionActivity) owner;
        switch (kind) {
            case 9:
                activity.openUrl(activity.getTermsUrl());
                break;
            default:
                break;
        }
    }
}
