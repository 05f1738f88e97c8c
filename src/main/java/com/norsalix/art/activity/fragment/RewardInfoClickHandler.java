/*
 * Handles clicks on the exhibition claim button, based on the selected state that
 * updateRewardCount puts on the button, and logs every click.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.ClaimResetRunnable;
import com.ixvonix.lib.CommonUtils;
import kotlin.jvm.functions.Function1;
import com.ixvonix.lib.KotlinIntrinsics;
import kotlin.jvm.internal.Lambda;
import com.ixvonix.lib.PrefUtils;
import com.ixvonix.lib.ToastUtils;
import kotlin.Unit;

public final class RewardInfoClickHandler extends Lambda implements Function1 {
    public final FrameLayout rootLayout;
    public final DiscoverFragment fragment;

    public RewardInfoClickHandler(FrameLayout frameLayout, DiscoverFragment discoverFragment) {
        super(1);
        this.rootLayout = frameLayout;
        this.fragment = discoverFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        KotlinIntrinsics.checkNotNullParameter(view, "it");
        Analytics.Tracker.logEvent(Analytics.INSTANCE, "Discover_Exhibition_RewardInfor_onClick");
        // An unselected button only shows a toast. If the stored reward date matches
        // CommonUtils.formatDate(0L, 3), it says the reward was received; otherwise it prompts for
        // more finished pictures. Both toasts use the root layout's context.
        if (!view.isSelected()) {
            if (KotlinIntrinsics.areEqual(PrefUtils.getString("prefGetExhibitionRewardDate"), CommonUtils.formatDate(0L, 3))) {
                Context context = this.rootLayout.getContext();
                KotlinIntrinsics.checkNotNullExpressionValue(context, "context");
                ToastUtils.Companion.makeText(context, "Received", 0, 0).show();
            } else {
                Context context = this.rootLayout.getContext();
                KotlinIntrinsics.checkNotNullExpressionValue(context, "context");
                ToastUtils.Companion.makeText(context, "Complete Pictures To Win Prizes", 0, 0).show();
            }
        } else {
            // A selected button schedules ClaimResetRunnable on the clicked view one second later.
            // It then opens the reward dialog through the fragment's child fragment manager.
            view.postDelayed(new ClaimResetRunnable(view), 1000L);
            BaseDialogFragment dialog = new DiscoverExhibitionRewardDialog();
            FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
            KotlinIntrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            dialog.show(childFragmentManager, "DiscoverExhibitionRewardDialog");
        }
        return Unit.INSTANCE;
    }
}
