/*
 * Finishes the lucky-flop card reveal once the flip animation ends. It shows the dialog's close
 * button and text, and for rare or reward cards it also shows the rare badges. It records reward
 * task ids in preferences, launches a task-id coroutine on the parent view model, logs an
 * analytics event, blinks the border on rare cards, then runs a background task for the brief. All
 * view access goes through the fragment's binding, which onCreateView must already have set.
 * Whether the loading card stays visible depends on the fragment's coverLoaded flag, which is set
 * when the cover image has arrived.
 */
package com.norsalix.art.activity.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.lifecycle.ViewModelKt;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BlinkAnimationListener;
import com.ixvonix.lib.CallableStream;
import com.ixvonix.lib.CoroutineHelper;
import com.ixvonix.lib.DialogLuckyFlopLayoutBinding;
import com.ixvonix.lib.EmptyObserver;
import com.ixvonix.lib.KotlinIntrinsics;
import com.ixvonix.lib.ObserveOnStream;
import com.ixvonix.lib.DiscoverViewModel;
import com.ixvonix.lib.PrefUtils;
import com.ixvonix.lib.RxScheduler;
import com.ixvonix.lib.RxSchedulers;
import com.ixvonix.lib.RxStream;
import com.ixvonix.lib.StringTextUtils;
import com.ixvonix.lib.TaskIdCoroutine;
import com.ixvonix.lib.UiSchedulers;
import com.paint.by.numbers.color.fun.R;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

/**
 * CardFlipRunnable attaches this to the card's rotation animator; only onAnimationEnd does work,
 * and the other callbacks only check their argument.
 */
public final class CardFlipListener implements Animator.AnimatorListener {
    public final LuckyFlopDialogFragment fragment;
    public final boolean isRewardTask;
    public final PaintingTaskBrief taskInfo;

    public CardFlipListener(LuckyFlopDialogFragment luckyFlopDialogFragment, boolean isRewardTask, PaintingTaskBrief taskInfo) {
        this.fragment = luckyFlopDialogFragment;
        this.isRewardTask = isRewardTask;
        this.taskInfo = taskInfo;
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animation) {
        KotlinIntrinsics.checkNotNullParameter(animation, "animator");
    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animator) {
        KotlinIntrinsics.checkNotNullParameter(animator, "animator");
        DialogLuckyFlopLayoutBinding binding = this.fragment.binding;
        if (binding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
        }

        View target = binding.loadingView;
        KotlinIntrinsics.checkNotNullExpressionValue(target, "binding.loadingView");
        // 8 is View.GONE and 0 is View.VISIBLE: if the cover image has not loaded by the time the
        // flip ends, the loading card stays visible until the image listener hides it.
        target.setVisibility(this.fragment.coverLoaded ? 8 : 0);
        binding = this.fragment.binding;
        if (binding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
        }

        target = binding.ivClose;
        KotlinIntrinsics.checkNotNullExpressionValue(target, "binding.ivClose");
        target.setVisibility(View.VISIBLE);
        binding = this.fragment.binding;
        if (binding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
        }

        target = binding.gpText;
        KotlinIntrinsics.checkNotNullExpressionValue(target, "binding.gpText");
        target.setVisibility(View.VISIBLE);
        // A reward task takes this branch even when its brief is not rare, so it gets the rare tip
        // and tag too; a rare non-reward brief gets only those two views.
        if (this.isRewardTask || this.taskInfo != null && this.taskInfo.isRare()) {
            binding = this.fragment.binding;
            if (binding == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            }

            target = binding.tvRareTip;
            KotlinIntrinsics.checkNotNullExpressionValue(target, "binding.tvRareTip");
            target.setVisibility(View.VISIBLE);
            binding = this.fragment.binding;
            if (binding == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            }

            target = binding.ivRareTag;
            KotlinIntrinsics.checkNotNullExpressionValue(target, "binding.ivRareTag");
            target.setVisibility(View.VISIBLE);
            if (this.isRewardTask) {
                binding = this.fragment.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                }

                target = binding.ivBonus;
                KotlinIntrinsics.checkNotNullExpressionValue(target, "binding.ivBonus");
                target.setVisibility(View.VISIBLE);
                binding = this.fragment.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                }

                target = binding.tvTip;
                KotlinIntrinsics.checkNotNullExpressionValue(target, "binding.tvTip");
                // 4 is View.INVISIBLE, which hides the tip while still reserving its space in the
                // layout.
                target.setVisibility(4);
                binding = this.fragment.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                }

                // Reward tasks show the reward tag image in the rare tag's view.
                binding.ivRareTag.setImageResource(R.drawable.reward_tag);

                // The id is saved only while the parent view model is reachable and the id is
                // non-blank. The set under "prefRewardTaskIds" is read, extended and written back,
                // so adding an id that is already stored leaves the set unchanged.
                if ((DiscoverViewModel) this.fragment.parentViewModel$delegate.getValue() != null) {
                    String id = this.taskInfo != null ? this.taskInfo.getId() : null;
                    if (id != null && !StringTextUtils.isBlank(id)) {
                        HashSet rewardTaskIds = PrefUtils.getStringSet("prefRewardTaskIds");
                        rewardTaskIds.add(id);
                        PrefUtils.putStringSet("prefRewardTaskIds", rewardTaskIds);
                    }
                }
            }
        }

        DiscoverViewModel viewModel = (DiscoverViewModel) this.fragment.parentViewModel$delegate.getValue();
        if (viewModel != null) {
            PaintingTaskBrief brief = this.taskInfo;
            // A missing brief or id falls back to an empty string, so the coroutine is launched
            // whenever the view model exists.
            String id = "";
            if (brief != null) {
                String it = brief.getId();
                if (it != null) {
                    id = it;
                }
            }

            CoroutineHelper.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new TaskIdCoroutine(viewModel, id, null), 3);
        }

        PaintingTaskBrief brief = this.taskInfo;
        // This ordinary branch covers both a non-rare brief and a missing one; with no brief,
        // cardName is logged as null. A reward task whose brief is not rare is also logged here as
        // ordinary.
        if (brief == null || !brief.isRare()) {
            Bundle bundle = new Bundle();
            PaintingTaskBrief cardBrief = this.taskInfo;
            bundle.putString("cardName", cardBrief != null ? cardBrief.getId() : null);
            Analytics.AnalyticsTracker.logBundleEvent(bundle, "Discover_Flop_OrdinaryCard_onCreate");
        } else {
            // Blinks the shadow border from alpha 1.0 to 0.3 over 1000 ms, repeated 3 times in
            // reverse mode (2). That gives four passes, 1.0→0.3→1.0→0.3→1.0, about 4000 ms in all,
            // ending opaque.
            Animation animation = new AlphaAnimation(1.0F, 0.3F);
            animation.setRepeatCount(3);
            animation.setRepeatMode(2);
            animation.setDuration(1000L);
            animation.setAnimationListener(new BlinkAnimationListener());
            DialogLuckyFlopLayoutBinding borderBinding = this.fragment.binding;
            if (borderBinding == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            }

            borderBinding.ivShadowBorder.startAnimation(animation);
            Bundle bundle = new Bundle();
            // taskInfo is non-null here because this else branch is reached only when brief is
            // non-null and rare.
            bundle.putString("cardName", this.taskInfo.getId());
            Analytics.AnalyticsTracker.logBundleEvent(bundle, "Discover_Flop_Result_RareCard_onCreate");
        }

        PaintingTaskBrief taskBrief = this.taskInfo;
        if (taskBrief != null) {
            // Runs a task built from the brief on the background scheduler and observes it on the
            // main scheduler with an EmptyObserver, so nothing here uses its result.
            androidx.core.view.inputmethod.a task = new androidx.core.view.inputmethod.a(taskBrief, 26);
            RxStream observable = new CallableStream(task).subscribeOn(RxSchedulers.background);
            RxScheduler scheduler = UiSchedulers.main();
            new ObserveOnStream(observable, scheduler).subscribe(new EmptyObserver());
        }
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animation) {
        KotlinIntrinsics.checkNotNullParameter(animation, "animator");
    }

    @Override
    public final void onAnimationStart(@NotNull Animator animation) {
        KotlinIntrinsics.checkNotNullParameter(animation, "animator");
    }
}
