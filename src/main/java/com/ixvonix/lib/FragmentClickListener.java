package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.DiscountRewardDialog;
import com.norsalix.art.activity.fragment.HighlightImageFragment;

/**
 * Taps on a dialog fragment, told apart by kind: 1 is the discount reward dialog's second close
 * button, shown while online, which closes it without the reward; 3 is the highlight dialog's "get"
 * button, which explores its picture; 9 is a tap beside the highlight bubble, which closes it.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final Object fragment;
    public final int kind;

    public FragmentClickListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                DiscountRewardDialog dialog = (DiscountRewardDialog) fragment;
                if (dialog.dialogListener != null) {
                    dialog.dialogListener.onClose();
                }
                dialog.dismissAllowingStateLoss();
                break;
            case 3: {
                HighlightImageFragment highlight = (HighlightImageFragment) fragment;
                if (highlight.callback != null && highlight.task != null) {
                    highlight.callback.onExplorerItemClick(highlight.position, highlight.task);
                }
                HighlightImageFragment.highlightShowing = false;
                highlight.dismissAllowingStateLoss();
                break;
            }
            case 9:
                HighlightImageFragment.highlightShowing = false;
                ((HighlightImageFragment) fragment).dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }
}
