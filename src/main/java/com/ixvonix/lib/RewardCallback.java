package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HintsStoreActivity;

/**
 * Told when a reward announcement has played, told apart by kind: 7 hides the hints store's
 * announcement.
 */
public final class RewardCallback {
    public final Object owner;
    public final int kind;

    public RewardCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void onAnimationEnd() {
        switch (kind) {
            case 7:
                ((HintsStoreActivity) owner).rewardNotifyView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
