/*
 * Runs halfway through the card flip, posted by CardFlipRunnable. It hides the front cover image
 * and shows the loaded cover image and its shadow border, so the second half of the rotation
 * reveals the card's picture. Each view is read from the fragment's binding afresh, and a missing
 * binding throws.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import com.ixvonix.lib.DialogLuckyFlopLayoutBinding;
import com.ixvonix.lib.KotlinIntrinsics;

public final class CoverHideRunnable implements Runnable {
    public final LuckyFlopDialogFragment fragment;

    public CoverHideRunnable(LuckyFlopDialogFragment luckyFlopDialogFragment) {
        this.fragment = luckyFlopDialogFragment;
    }

    @Override
    public final void run() {
        DialogLuckyFlopLayoutBinding binding = this.fragment.binding;
        if (binding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
        }

        View target = binding.ivCover;
        KotlinIntrinsics.checkNotNullExpressionValue(target, "binding.ivCover");
        // GONE rather than INVISIBLE takes the cover out of the layout as well as out of sight.
        target.setVisibility(View.GONE);
        binding = this.fragment.binding;
        if (binding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
        }

        target = binding.ivCoverLoadFinish;
        KotlinIntrinsics.checkNotNullExpressionValue(target, "binding.ivCoverLoadFinish");
        target.setVisibility(View.VISIBLE);
        binding = this.fragment.binding;
        if (binding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
        }

        target = binding.ivShadowBorder;
        KotlinIntrinsics.checkNotNullExpressionValue(target, "binding.ivShadowBorder");
        target.setVisibility(View.VISIBLE);
    }
}
