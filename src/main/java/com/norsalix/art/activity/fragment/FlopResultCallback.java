/*
 * A dialog callback that, on result, passes its host DailyPageFragment and the painting brief to
 * DailyPageFragment.onFlopResult; both are stored at construction without null checks.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.DialogHelper;
import com.norsalix.art.model.PaintingTaskBrief;

public final class FlopResultCallback extends DialogHelper.Callback {
      public final DailyPageFragment host;
      public final PaintingTaskBrief brief;

      public FlopResultCallback(DailyPageFragment host, PaintingTaskBrief brief) {
         super();
         this.host = host;
         this.brief = brief;
      }

      @Override
      public final void onResult() {
         DailyPageFragment.onFlopResult(this.host, this.brief);
      }
   }
