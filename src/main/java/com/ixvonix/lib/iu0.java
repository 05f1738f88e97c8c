package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * A close button of a dialog; the kind says which dialog (15 the princess event dialog, 20 the
 * remove-watermark dialog, where the watermark stays). Each closes its dialog.
 */
public final class iu0 implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public iu0(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 15 || kind == 20) {
            ((DialogFragment) target).dismissAllowingStateLoss();
        }
    }
}
