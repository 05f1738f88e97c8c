/*
 * Keeps typed references to the lucky-flop dialog's views in final fields. These are its cover,
 * close and tag images, the bonus animation, the loading indicator with its card, and the cheer,
 * collect and tip labels. The dialog reads them without finding views again, and getRoot returns
 * the outer ConstraintLayout.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RobotoMediumTextView;

/** The views of dialog_lucky_flop_layout that the lucky-flop dialog uses. */
public final class DialogLuckyFlopLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout flCover;
    /**
     * A ConstraintLayout Group, so changing its visibility shows or hides every view it references
     * together.
     */
    public final Group gpText;
    public final LottieAnimationView ivBonus;
    public final ImageView ivClose;
    public final ImageView ivCover;
    public final ImageView ivCoverLoadFinish;
    public final ImageView ivRareTag;
    public final ImageView ivShadowBorder;
    /**
     * The field named loading holds the LoadingView, while loadingView below is the CardView.
     */
    public final LoadingView loading;
    public final CardView loadingView;
    public final RobotoMediumTextView tvCheer;
    public final RobotoMediumTextView tvCollect;
    public final RobotoMediumTextView tvRareTip;
    public final TextView tvTip;

    /**
     * Stores each argument as given, with no lookup and no null check, so all of them have to come
     * from one inflated layout.
     */
    public DialogLuckyFlopLayoutBinding(ConstraintLayout root, ConstraintLayout flCover, Group gpText, LottieAnimationView ivBonus,
                                        ImageView ivClose, ImageView ivCover, ImageView ivCoverLoadFinish, ImageView ivRareTag,
                                        ImageView ivShadowBorder, LoadingView loading, CardView loadingView, RobotoMediumTextView tvCheer,
                                        RobotoMediumTextView tvCollect, RobotoMediumTextView tvRareTip, TextView tvTip) {
        this.root = root;
        this.flCover = flCover;
        this.gpText = gpText;
        this.ivBonus = ivBonus;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.ivCoverLoadFinish = ivCoverLoadFinish;
        this.ivRareTag = ivRareTag;
        this.ivShadowBorder = ivShadowBorder;
        this.loading = loading;
        this.loadingView = loadingView;
        this.tvCheer = tvCheer;
        this.tvCollect = tvCollect;
        this.tvRareTip = tvRareTip;
        this.tvTip = tvTip;
    }

    /**
     * Declared as View, but returns the ConstraintLayout root.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
