/*
 * Starts the card flip by rotating the cover card 180 degrees about its Y axis over 1000 ms, and
 * hands the animation's end to CardFlipListener. At the halfway point, 1000 / 2 = 500 ms, the card
 * is edge-on, and CoverHideRunnable swaps the cover for the loaded image.
 */
package com.norsalix.art.activity.fragment;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvonix.lib.KotlinIntrinsics;
import com.norsalix.art.model.PaintingTaskBrief;

public final class CardFlipRunnable implements Runnable {
    public final ConstraintLayout card;
    public final LuckyFlopDialogFragment fragment;
    public final boolean isRewardTask;
    public final PaintingTaskBrief taskInfo;

    public CardFlipRunnable(ConstraintLayout constraintLayout, LuckyFlopDialogFragment luckyFlopDialogFragment, boolean isRewardTask, PaintingTaskBrief taskInfo) {
        this.card = constraintLayout;
        this.fragment = luckyFlopDialogFragment;
        this.isRewardTask = isRewardTask;
        this.taskInfo = taskInfo;
    }

    @Override
    public final void run() {
        ObjectAnimator flipCardAnimator = ObjectAnimator.ofFloat(card, View.ROTATION_Y, 0.0F, 180.0F);
        flipCardAnimator.setDuration(1000L);
        // The listener is added after start, but it still receives onAnimationEnd because the end
        // is reported on a later frame.
        flipCardAnimator.start();
        flipCardAnimator.addListener(new CardFlipListener(fragment, isRewardTask, taskInfo));
        KotlinIntrinsics.checkNotNullExpressionValue(card, "onViewCreated$lambda$15$lambda$14");
        View cardView = card;
        cardView.postDelayed(new CoverHideRunnable(fragment), flipCardAnimator.getDuration() / 2);
    }
}
