/*
 * The second cover-finish step: each invoke posts a CoverFinishSecondRunnable for the fragment on
 * the cover-load-finish image view, 300 ms later, and returns Unit. Like the first step, it needs
 * the binding that onCreateView creates and throws if it is still null.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import com.ixvonix.lib.BaseLambda;
import com.ixvonix.lib.CoverFinishSecondRunnable;
import com.ixvonix.lib.DialogLuckyFlopLayoutBinding;
import com.ixvonix.lib.KotlinIntrinsics;
import com.ixvonix.lib.NoArgFunction;
import kotlin.Unit;

public final class CoverFinishSecondStep extends BaseLambda implements NoArgFunction {
   public final LuckyFlopDialogFragment fragment;

   public CoverFinishSecondStep(LuckyFlopDialogFragment luckyFlopDialogFragment) {
      super(0);
      this.fragment = luckyFlopDialogFragment;
   }

   @Override
   public final Object invoke() {
      DialogLuckyFlopLayoutBinding binding = this.fragment.binding;
      if (binding == null) {
         KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
      }

      View coverLoadFinish = binding.ivCoverLoadFinish;
      KotlinIntrinsics.checkNotNullExpressionValue(coverLoadFinish, "binding.ivCoverLoadFinish");
      // The delay counts from this invoke, so two steps invoked back to back fire their runnables
      // about 300 ms after their own calls.
      coverLoadFinish.postDelayed(new CoverFinishSecondRunnable(this.fragment), 300L);
      return Unit.INSTANCE;
   }
}
