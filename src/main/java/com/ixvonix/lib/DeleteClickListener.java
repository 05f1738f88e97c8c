/*
 * The cast is chosen by kind, so a listener made with kind 14 must be given an EventReportActivity
 * as owner.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.EventReportActivity;

/**
 * Delete taps, told apart by kind: 14 clears the event report's input.
 */
public final class DeleteClickListener implements View.OnClickListener {
    /**
     * Typed Object because its real type depends on kind.
     */
    public final Object owner;
    public final int kind;

    public DeleteClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 14:
                ((EventReportActivity) owner).etInput.setText("");
                break;
            default:
                break;
        }
    }
}
