package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.RemoveMarkDialogFragment;

/**
 * The remove-watermark dialog's close button: closes it, the watermark stays.
 */
public final class iu0 implements View.OnClickListener {
    public final RemoveMarkDialogFragment dialog;

    public iu0(RemoveMarkDialogFragment dialog, int id) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
