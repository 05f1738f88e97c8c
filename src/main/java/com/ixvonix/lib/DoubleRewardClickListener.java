package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.CheckInRewardDialog;

/**
 * The check-in reward's double-reward button: a rewarded ad is shown; once it has rewarded the
 * user the doubled reward is claimed (result true), and when it closes so does the dialog.
 */
public final class DoubleRewardClickListener implements View.OnClickListener {
    public final CheckInRewardDialog dialog;

    public DoubleRewardClickListener(CheckInRewardDialog dialog, int id) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = dialog.getActivity();
        if (activity == null) {
            return;
        }
        dialog.rewardAdHelper.showRewardAd(activity, new AdManager.AdListener() {
            @Override
            public void onRewarded(int amount, String unit) {
                if (dialog.listener != null) {
                    dialog.listener.onClaimResult(true);
                }
            }

            @Override
            public void onAdClosed() {
                dialog.dismissAllowingStateLoss();
                if (dialog.listener != null) {
                    dialog.listener.onDismissed();
                }
            }
        });
    }
}
