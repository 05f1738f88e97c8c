/*
 * Shows a check-in reward dialog whose layout depends on an integer reward type and an optional
 * preview image URL, both read from the fragment arguments set by Factory.newInstance.
 * onViewCreated binds the views, sets their visibility for the reward type, attaches click
 * listeners, starts a reward ad for type 3 and logs an analytics event labelled by getRewardType.
 * For the picture rewards (types 4 and 5), loadPreviewImage fetches the preview with Glide and
 * hides the item loading view once the image arrives. The shared rewardAdHelper gets its isResumed
 * flag from onResume and onPause and is released when the view is destroyed.
 */
package com.norsalix.art.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.ClaimClickListener;
import com.ixvonix.lib.ClaimUnderlineClickListener;
import com.ixvonix.lib.ColorItClickListener;
import com.ixvonix.lib.DispatchRunnable;
import com.ixvonix.lib.DoubleRewardClickListener;
import com.ixvonix.lib.FragmentUtils;
import com.ixvonix.lib.RewardAdHelper;
import com.ixvonix.lib.RewardAdHelperFactory;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.color.fun.R;
import com.norsalix.art.view.ItemLoadingView;
import com.norsalix.art.view.LoadingView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CheckInRewardDialog extends BaseDialogFragment {
    /**
     * Reward type used when the arguments are missing; onViewCreated shows the 7-day subtitle and
     * image for it.
     */
    public static final int NO_REWARD = 0;

    public AppCompatTextView tvTitle;
    public AppCompatTextView tvSubtitle;
    public AppCompatImageView ivRewardHint;
    public ConstraintLayout clRewardWeek;
    public CardView cardPreviewContainer;
    public AppCompatImageView ivPreview;
    public ItemLoadingView itemLoadingView;
    public AppCompatImageView ivReward3Hint;

    public AppCompatTextView tvClaim;
    public ConstraintLayout clDoubleReward;
    public AppCompatTextView tvColorIt;
    public AppCompatTextView tvClaimUnderline;
    public AppCompatTextView tvRewardPicDescription;
    public LoadingView loadingView;

    /**
     * One helper for the dialog's whole life: onResume and onPause set its isResumed flag,
     * onDestroyView releases it, and onViewCreated asks it to show an ad for reward type 3.
     */
    @NotNull
    public RewardAdHelper rewardAdHelper = RewardAdHelperFactory.create();

    /**
     * Nullable, so any caller has to check it before calling onClaimResult or onDismissed.
     */
    @Nullable
    public Listener listener;

    // Analytics label for the reward type passed in the arguments
    public final String getRewardType() {
        // Missing arguments fall back to NO_REWARD (0), and a bundle without the key also gives 0
        // from getInt, so in both cases the label is "5hint".
        switch (getArguments() != null ? getArguments().getInt("key_reward") : NO_REWARD) {
            case 0: return "5hint";
            case 1: return "10hint";
            case 2: return "VIP";
            case 3: return "hint";
            case 4: return "picture";
            case 5: return "special";
            // A value outside 0 to 5 gives an empty label, and that empty label is still logged as
            // the event's type.
            default: return "";
        }
    }

    public final void loadPreviewImage() {
        // Nothing is requested unless FragmentUtils.isAlive reports this fragment alive.
        if (FragmentUtils.isAlive(this)) {
            // The preview is requested at no less than 512 pixels per side
            RequestBuilder<Drawable> override = Glide.with(this).load(getArguments() != null ? getArguments().getString("key_preview") : null).addListener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(@Nullable GlideException glideException, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide handle the failure itself, for example by
                    // applying an error placeholder on the target. The item loading view is not
                    // touched here.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // 8 is View.GONE, so the item loading view is hidden once the image is ready.
                    // Returning false still lets Glide set the drawable on ivPreview.
                    itemLoadingView.setVisibility(8);
                    return false;
                }
            }).override(ivPreview.getWidth() < 512 ? 512 : ivPreview.getWidth(), ivPreview.getHeight() < 512 ? 512 : ivPreview.getHeight());

            // ivPreview's width and height are read when this runs, and each side is raised to at
            // least 512. Before layout both can be 0, which requests 512 by 512; a 300 by 800 view
            // requests 512 by 800.
            override.into(ivPreview);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, which drops the title area; the window uses
        // the transparent theme.
        setStyle(1, R.style.TransparentTheme);
        // initDialog is inherited from BaseDialogFragment and runs after the style has been set.
        initDialog();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog;
        Window window;
        View view = inflater.inflate(R.layout.dialog_check_in_reward, container, false);
        // The window setup applies only if the dialog and its window already exist at this point;
        // otherwise the view is returned without it.
        if ((dialog = getDialog()) != null && (window = dialog.getWindow()) != null) {
            WindowUtils.setup(0, window, 1);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper is released together with the view. The field itself is never replaced
        // afterwards.
        rewardAdHelper.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here and set again in onResume, so the helper's flag follows whether the dialog
        // is resumed.
        rewardAdHelper.isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        rewardAdHelper.isResumed = true;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Context activity = getActivity();
        // Without an attached activity nothing is bound: the view fields stay null, and no
        // listeners, ad or analytics event are set up.
        if (activity == null) {
            return;
        }
        View titleView = view.findViewById(R.id.tv_title);
        tvTitle = (AppCompatTextView) titleView;
        View subtitleView = view.findViewById(R.id.tv_subtitle);
        tvSubtitle = (AppCompatTextView) subtitleView;
        View rewardHintView = view.findViewById(R.id.iv_reward_hint);
        ivRewardHint = (AppCompatImageView) rewardHintView;
        View rewardWeekView = view.findViewById(R.id.cl_reward_week);
        clRewardWeek = (ConstraintLayout) rewardWeekView;
        View previewContainerView = view.findViewById(R.id.card_preview_container);
        cardPreviewContainer = (CardView) previewContainerView;
        View itemLoading = view.findViewById(R.id.item_loading);
        itemLoadingView = (ItemLoadingView) itemLoading;
        View previewView = view.findViewById(R.id.iv_preview);
        ivPreview = (AppCompatImageView) previewView;
        View threeHintsView = view.findViewById(R.id.iv_3_hints);
        ivReward3Hint = (AppCompatImageView) threeHintsView;
        View claimView = view.findViewById(R.id.tv_claim);
        tvClaim = (AppCompatTextView) claimView;
        View doubleRewardView = view.findViewById(R.id.cl_double_reward);
        clDoubleReward = (ConstraintLayout) doubleRewardView;
        View colorItView = view.findViewById(R.id.tv_color_it);
        tvColorIt = (AppCompatTextView) colorItView;
        View claimUnderlineView = view.findViewById(R.id.tv_claim_underline);
        tvClaimUnderline = (AppCompatTextView) claimUnderlineView;
        View picDescriptionView = view.findViewById(R.id.tv_reward_pic_description);
        tvRewardPicDescription = (AppCompatTextView) picDescriptionView;
        View loading = view.findViewById(R.id.loading_view);
        loadingView = (LoadingView) loading;

        // Posted to the title view's message queue, so DispatchRunnable runs later on the main
        // thread, after this method returns.
        tvTitle.post(new DispatchRunnable(15, this, activity));
        // Read again here with 0 as the fallback, which is the same value as NO_REWARD.
        int rewardType = ((getArguments() != null) ? getArguments().getInt("key_reward") : 0);
        // Each branch sets the subtitle and the visibility of the same nine views. A type outside
        // 0 to 5 matches no branch, so the layout's defaults stay in place.
        if (rewardType == NO_REWARD) {
            tvSubtitle.setText(getString(R.string.check_in_reward_7_days_subtitle));
            ivRewardHint.setImageResource(R.drawable.img_reward_7days);
            ivRewardHint.setVisibility(View.VISIBLE);
            clRewardWeek.setVisibility(View.GONE);
            cardPreviewContainer.setVisibility(View.GONE);
            ivReward3Hint.setVisibility(View.GONE);
            tvClaim.setVisibility(View.VISIBLE);
            tvClaim.setText(getString(R.string.daily_rewards_claim));
            clDoubleReward.setVisibility(View.GONE);
            tvColorIt.setVisibility(View.GONE);
            tvClaimUnderline.setVisibility(View.GONE);
            tvRewardPicDescription.setVisibility(View.VISIBLE);
        } else if (rewardType != 1) {
            if (rewardType == 2) {
                tvSubtitle.setText(getString(R.string.check_in_reward_25_days_subtitle));
                ivRewardHint.setVisibility(View.GONE);
                clRewardWeek.setVisibility(View.VISIBLE);
                cardPreviewContainer.setVisibility(View.GONE);
                ivReward3Hint.setVisibility(View.GONE);
                tvClaim.setVisibility(View.VISIBLE);
                tvClaim.setText(getString(R.string.check_in_reward_activate));
                clDoubleReward.setVisibility(View.GONE);
                tvColorIt.setVisibility(View.GONE);
                tvClaimUnderline.setVisibility(View.GONE);
                tvRewardPicDescription.setVisibility(View.VISIBLE);
            } else if (rewardType == 3) {
                tvSubtitle.setText(getString(R.string.check_in_reward_1_hint));
                ivRewardHint.setImageResource(R.drawable.img_reward_1hint);
                ivRewardHint.setVisibility(View.VISIBLE);
                clRewardWeek.setVisibility(View.GONE);
                cardPreviewContainer.setVisibility(View.GONE);
                ivReward3Hint.setVisibility(View.GONE);
                tvClaim.setVisibility(View.GONE);
                // Type 3 hides the plain claim button and shows the double-reward panel and the
                // underlined claim link instead. It is also the only type that triggers
                // showRewardAd below.
                clDoubleReward.setVisibility(View.VISIBLE);
                tvColorIt.setVisibility(View.GONE);
                tvClaimUnderline.setVisibility(View.VISIBLE);
                tvRewardPicDescription.setVisibility(View.VISIBLE);
            } else if (rewardType == 4) {
                tvSubtitle.setText(getString(R.string.check_in_reward_1_pic));
                ivRewardHint.setVisibility(View.GONE);
                clRewardWeek.setVisibility(View.GONE);
                cardPreviewContainer.setVisibility(View.VISIBLE);
                ivReward3Hint.setVisibility(View.GONE);
                tvClaim.setVisibility(View.GONE);
                clDoubleReward.setVisibility(View.GONE);
                tvColorIt.setVisibility(View.VISIBLE);
                tvClaimUnderline.setVisibility(View.VISIBLE);
                tvRewardPicDescription.setVisibility(View.VISIBLE);
                tvRewardPicDescription.setText(HtmlCompat.fromHtml(activity.getResources().getString(R.string.check_in_reward_pic_description), HtmlCompat.FROM_HTML_MODE_LEGACY));
                // Only types 4 and 5 load a preview; they are the two branches that show
                // cardPreviewContainer. ivPreview's size at this moment feeds the 512-pixel
                // minimum in loadPreviewImage.
                loadPreviewImage();
            } else if (rewardType == 5) {
                tvSubtitle.setText(getString(R.string.check_in_reward_1_pic_3_hint));
                ivRewardHint.setVisibility(View.GONE);
                clRewardWeek.setVisibility(View.GONE);
                cardPreviewContainer.setVisibility(View.VISIBLE);
                ivReward3Hint.setVisibility(View.VISIBLE);
                tvClaim.setVisibility(View.GONE);
                clDoubleReward.setVisibility(View.GONE);
                tvColorIt.setVisibility(View.VISIBLE);
                tvClaimUnderline.setVisibility(View.VISIBLE);
                tvRewardPicDescription.setVisibility(View.VISIBLE);
                tvRewardPicDescription.setText(HtmlCompat.fromHtml(activity.getResources().getString(R.string.check_in_reward_pic_description), HtmlCompat.FROM_HTML_MODE_LEGACY));
                loadPreviewImage();
            }
        } else {
            tvSubtitle.setText(getString(R.string.check_in_reward_15_days_subtitle));
            ivRewardHint.setImageResource(R.drawable.img_reward_15days);
            ivRewardHint.setVisibility(View.VISIBLE);
            clRewardWeek.setVisibility(View.GONE);
            cardPreviewContainer.setVisibility(View.GONE);
            ivReward3Hint.setVisibility(View.GONE);
            tvClaim.setVisibility(View.VISIBLE);
            tvClaim.setText(getString(R.string.daily_rewards_claim));
            clDoubleReward.setVisibility(View.GONE);
            tvColorIt.setVisibility(View.GONE);
            tvClaimUnderline.setVisibility(View.GONE);
            tvRewardPicDescription.setVisibility(View.VISIBLE);
        }

        // Listeners are attached for every reward type, including on views that the branch above
        // hid.
        tvClaim.setOnClickListener(new ClaimClickListener(this, 24));
        tvClaimUnderline.setOnClickListener(new ClaimUnderlineClickListener(this, 21));
        clDoubleReward.setOnClickListener(new DoubleRewardClickListener(this, 25));
        tvColorIt.setOnClickListener(new ColorItClickListener(this, 25));
        // Only reward type 3 starts a reward ad right away, and only while an activity is
        // attached.
        if ((getArguments() == null ? 0 : getArguments().getInt("key_reward")) == 3) {
            FragmentActivity activity2 = getActivity();
            if (activity2 != null) {
                rewardAdHelper.showRewardAd(activity2, null);
            }
        }
        Analytics tracker = Analytics.tracker;
        Bundle eventBundle = new Bundle();
        eventBundle.putString("type", getRewardType());
        // Logged on each view creation, so a recreated view logs the event again.
        tracker.logEvent(eventBundle, "CheckinEvent_DailyReward_onCreate");
    }

    /**
     * onViewCreated and loadPreviewImage read the reward type and preview URL only from the
     * arguments bundle, so both values must be passed in through here.
     */
    public static final class Factory {

        @NotNull
        public static CheckInRewardDialog newInstance(int rewardType, @Nullable String preview) {
            CheckInRewardDialog dialog = new CheckInRewardDialog();
            // A back press or an outside tap does not close the dialog, so it has to be dismissed
            // in code.
            dialog.setCancelable(false);
            Bundle bundle = new Bundle();
            bundle.putInt("key_reward", rewardType);
            // A null preview is stored as it is, and loadPreviewImage then passes null to Glide's
            // load.
            bundle.putString("key_preview", preview);

            dialog.setArguments(bundle);
            return dialog;
        }
    }

    /**
     * Two callbacks: one carries a boolean claim result, and the other takes no arguments and
     * reports dismissal.
     */
    public interface Listener {

        void onClaimResult(boolean result);

        void onDismissed();
    }
}
