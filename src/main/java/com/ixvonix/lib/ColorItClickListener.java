package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.CheckInRewardDialog;

/**
 * The check-in reward's colour-it button, under a reward picture: the reward is claimed with the
 * offer taken (result true, the host opens the picture), and the dialog closes.
 */
public final class ColorItClickListener implements View.OnClickListener {
    public final CheckInRewardDialog dialog;

    public ColorItClickListener(CheckInRewardDialog dialog, int id) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClaimClickListener.claim(dialog, true);
    }
}
