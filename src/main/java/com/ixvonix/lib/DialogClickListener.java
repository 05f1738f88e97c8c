/*
 * Handles the two clicks of the reward loading dialog, chosen by selector: 0 cancels, and any
 * other value spends an ad ticket and grants the reward. Both paths act on the dialog passed in,
 * using its listener and its adTicketViewModel, and log analytics around each step.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.fragment.RewardLoadingDialog;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * 0 selects the cancel action; every other value selects the ticket action.
     */
    public final int selector;
    public final RewardLoadingDialog dialog;

    public DialogClickListener(RewardLoadingDialog dialog, int i) {
        this.selector = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                RewardLoadingDialog rewardLoadingDialog = this.dialog;
                String cancelTag = RewardLoadingDialog.TAG;
                Checks.requireParam(rewardLoadingDialog, "this$0");
                rewardLoadingDialog.trackRewardClick("cancel");
                // dismissAllowingStateLoss lets the dismissal go through even after the host has
                // saved its state, where plain dismiss would throw.
                rewardLoadingDialog.dismissAllowingStateLoss();
                return;
            default:
                RewardLoadingDialog rewardLoadingDialog2 = this.dialog;
                String adTag = RewardLoadingDialog.TAG;
                Checks.requireParam(rewardLoadingDialog2, "this$0");
                RewardLoadingDialog.Listener listener = rewardLoadingDialog2.listener;
                // A missing listener counts as not ready, so the click then does nothing at all.
                boolean adReady = false;
                if (listener != null) {
                    adReady = listener.isAdReady();
                }
                if (adReady) {
                    Analytics.logEvent("UnlockPic_UseAdCoupons");
                    // The ticket is spent before the listener hears of the reward. The dialog
                    // closes only while it is still added to an activity.
                    rewardLoadingDialog2.adTicketViewModel.useTicket();
                    RewardLoadingDialog.Listener listener2 = rewardLoadingDialog2.listener;
                    if (listener2 != null) {
                        listener2.onRewardEarned();
                    }
                    if (rewardLoadingDialog2.isAdded()) {
                        rewardLoadingDialog2.dismissAllowingStateLoss();
                    }
                    Bundle bundle = new Bundle();
                    AdTicketViewModel viewModel = rewardLoadingDialog2.adTicketViewModel;
                    if (viewModel != null) {
                        // A null LiveData value is logged as 0; a count of 3, for example, is sent
                        // as the string "3" under the key "count".
                        Integer count = (Integer) viewModel.ticketCount.getValue();
                        if (count == null) {
                            count = 0;
                        }
                        bundle.putString("count", String.valueOf(count.intValue()));
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                        Analytics.logEvent(bundle, "RewardVideo_Window_AdSkipCard_onClick");
                        return;
                    }
                    // Reaching here means the view model was null, and this path always ends in an
                    // exception.
                    Checks.throwUninitialized("adTicketViewModel");
                    throw null;
                }
                return;
        }
    }
}
