package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.CheckInRewardDialog;

/**
 * The check-in reward's underlined claim link, under the double-reward and colour-it offers: the
 * plain reward is claimed without the offer (result false), and the dialog closes.
 */
public final class ClaimUnderlineClickListener implements View.OnClickListener {
    public final CheckInRewardDialog dialog;

    public ClaimUnderlineClickListener(CheckInRewardDialog dialog, int id) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClaimClickListener.claim(dialog, false);
    }
}
