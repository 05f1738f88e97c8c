/*
 * Keeps typed references to the discount reward dialog's views in final fields, so the dialog
 * reads them without looking them up again. These are its buy, claim and close controls, its price
 * labels and its images. getRoot hands back the outer ConstraintLayout.
 */
package com.ixvonix.lib;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norsalix.art.view.RobotoBlackTextView;
import com.norsalix.art.view.RobotoTextView;

/**
 * The views of dialog_discount_reward, found once by the discount reward dialog.
 */
public final class DialogDiscountRewardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView buyTv;
    public final AppCompatTextView claimTv;
    public final AppCompatImageView closeIv;
    public final AppCompatImageView dialogBgIv;
    public final AppCompatImageView hintCloseIv;
    public final RobotoTextView oldPriceTv;
    public final AppCompatImageView playIv;
    public final RobotoBlackTextView priceTv;
    public final AppCompatImageView tagIv;

    /**
     * Only stores what it is given and does no lookup or null check, so each argument has to come
     * from the same inflated layout.
     */
    public DialogDiscountRewardBinding(ConstraintLayout root, AppCompatTextView buyTv, AppCompatTextView claimTv,
            AppCompatImageView closeIv, AppCompatImageView dialogBgIv, AppCompatImageView hintCloseIv,
            RobotoTextView oldPriceTv, AppCompatImageView playIv, RobotoBlackTextView priceTv, AppCompatImageView tagIv) {
        this.root = root;
        this.buyTv = buyTv;
        this.claimTv = claimTv;
        this.closeIv = closeIv;
        this.dialogBgIv = dialogBgIv;
        this.hintCloseIv = hintCloseIv;
        this.oldPriceTv = oldPriceTv;
        this.playIv = playIv;
        this.priceTv = priceTv;
        this.tagIv = tagIv;
    }

    /**
     * Fulfils the ViewBinding contract with the outer ConstraintLayout, so callers get the typed
     * root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
