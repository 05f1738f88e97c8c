/*
 * Shows the lucky-flop dialog for a painting task. It inflates and binds the layout, picks the
 * headline and tip text from the task's reward and rare flags, loads the task preview into the
 * revealed-card image, and plays a grow-then-flip reveal. The arguments "taskInfo" and
 * "isRewardTask" drive every branch; either may be absent, giving a null brief or false. The
 * binding field is shared with CardFlipRunnable, CardFlipListener, CoverHideRunnable and the
 * cover-finish steps, and coverLoaded carries the image-load state to the flip listener.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BaseLambda;
import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.CloseClickHandler;
import com.ixvonix.lib.CollectionUtils;
import com.ixvonix.lib.CoverClickHandler;
import com.ixvonix.lib.DensityUtils;
import com.ixvonix.lib.DialogLuckyFlopLayoutBinding;
import com.ixvonix.lib.FragmentUtils;
import kotlin.ranges.IntRange;
import com.ixvonix.lib.KotlinIntrinsics;
import com.ixvonix.lib.LazyFactory;
import com.ixvonix.lib.LazyValue;
import com.ixvonix.lib.NoArgFunction;
import com.ixvonix.lib.DiscoverViewModel;
import com.ixvonix.lib.RandomProvider;
import com.ixvonix.lib.RandomRanges;
import com.ixvonix.lib.StringTrim;
import com.ixvonix.lib.ViewModelLookup;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RobotoMediumTextView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 幸运翻牌弹窗
 */
public final class LuckyFlopDialogFragment extends BaseDialogFragment {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Set true once Glide delivers the cover; CardFlipListener reads it when the flip ends to
     * decide whether the loading card stays visible. Nothing here resets it.
     */
    public boolean coverLoaded;
    /**
     * Created in onCreateView; every reader throws the uninitialized-property exception while it
     * is null, so no view work may run before onCreateView succeeds.
     */
    public DialogLuckyFlopLayoutBinding binding;
    /**
     * Resolves the parent fragment's DiscoverViewModel through ParentViewModelProvider when
     * getValue is called; it yields null when the dialog has no parent fragment.
     */
    @NotNull
    public final LazyValue parentViewModel$delegate = LazyFactory.create(new ParentViewModelProvider());

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE; setStyle must run here, before the dialog is
        // created, to take effect.
        this.setStyle(1, com.paint.by.numbers.color.fun.R.style.TransparentTheme);
        initDialog();
    }

    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching (false), because the fragment attaches the returned root
        // itself.
        View root = inflater.inflate(com.paint.by.numbers.color.fun.R.layout.dialog_lucky_flop_layout, container, false);
        // id always holds the id of the view being looked up. When a lookup returns null, control
        // falls through to the exception below, which names that view. For example, if tv_collect
        // is missing, id is R.id.tv_collect and the message ends with its resource name.
        int id = com.paint.by.numbers.color.fun.R.id.fl_cover;
        ConstraintLayout flCover = (ConstraintLayout) ViewBindings.findChildViewById(root, com.paint.by.numbers.color.fun.R.id.fl_cover);
        if (flCover != null) {
            id = com.paint.by.numbers.color.fun.R.id.gp_text;
            Group gpText = (Group) ViewBindings.findChildViewById(root, com.paint.by.numbers.color.fun.R.id.gp_text);
            if (gpText != null) {
                id = com.paint.by.numbers.color.fun.R.id.iv_bonus;
                LottieAnimationView ivBonus = (LottieAnimationView) ViewBindings.findChildViewById(root,
                        com.paint.by.numbers.color.fun.R.id.iv_bonus);
                if (ivBonus != null) {
                    id = com.paint.by.numbers.color.fun.R.id.iv_close;
                    ImageView ivClose = (ImageView) ViewBindings.findChildViewById(root, com.paint.by.numbers.color.fun.R.id.iv_close);
                    if (ivClose != null) {
                        id = com.paint.by.numbers.color.fun.R.id.iv_cover;
                        ImageView ivCover = (ImageView) ViewBindings.findChildViewById(root, com.paint.by.numbers.color.fun.R.id.iv_cover);
                        if (ivCover != null) {
                            id = com.paint.by.numbers.color.fun.R.id.iv_cover_load_finish;
                            ImageView ivCoverLoadFinish = (ImageView) ViewBindings.findChildViewById(root,
                                    com.paint.by.numbers.color.fun.R.id.iv_cover_load_finish);
                            if (ivCoverLoadFinish != null) {
                                id = com.paint.by.numbers.color.fun.R.id.iv_rare_tag;
                                ImageView ivRareTag = (ImageView) ViewBindings.findChildViewById(root,
                                        com.paint.by.numbers.color.fun.R.id.iv_rare_tag);
                                if (ivRareTag != null) {
                                    id = com.paint.by.numbers.color.fun.R.id.iv_shadow_border;
                                    ImageView ivShadowBorder = (ImageView) ViewBindings.findChildViewById(root,
                                            com.paint.by.numbers.color.fun.R.id.iv_shadow_border);
                                    if (ivShadowBorder != null) {
                                        id = com.paint.by.numbers.color.fun.R.id.ll_title;
                                        // ll_title must exist, but it is not kept in the binding.
                                        if ((LinearLayout) ViewBindings.findChildViewById(root,
                                                com.paint.by.numbers.color.fun.R.id.ll_title) != null) {
                                            id = com.paint.by.numbers.color.fun.R.id.loading;
                                            LoadingView loading = (LoadingView) ViewBindings.findChildViewById(root,
                                                    com.paint.by.numbers.color.fun.R.id.loading);
                                            if (loading != null) {
                                                id = com.paint.by.numbers.color.fun.R.id.loading_view;
                                                CardView loadingView = (CardView) ViewBindings.findChildViewById(root,
                                                        com.paint.by.numbers.color.fun.R.id.loading_view);
                                                if (loadingView != null) {
                                                    id = com.paint.by.numbers.color.fun.R.id.tv_cheer;
                                                    RobotoMediumTextView tvCheer = (RobotoMediumTextView) ViewBindings.findChildViewById(root,
                                                            com.paint.by.numbers.color.fun.R.id.tv_cheer);
                                                    if (tvCheer != null) {
                                                        id = com.paint.by.numbers.color.fun.R.id.tv_collect;
                                                        RobotoMediumTextView tvCollect = (RobotoMediumTextView) ViewBindings.findChildViewById(root,
                                                                com.paint.by.numbers.color.fun.R.id.tv_collect);
                                                        if (tvCollect != null) {
                                                            id = com.paint.by.numbers.color.fun.R.id.tv_rare_tip;
                                                            RobotoMediumTextView tvRareTip = (RobotoMediumTextView) ViewBindings.findChildViewById(root,
                                                                    com.paint.by.numbers.color.fun.R.id.tv_rare_tip);
                                                            if (tvRareTip != null) {
                                                                id = com.paint.by.numbers.color.fun.R.id.tv_tip;
                                                                TextView tvTip = (TextView) ViewBindings.findChildViewById(root,
                                                                        com.paint.by.numbers.color.fun.R.id.tv_tip);
                                                                if (tvTip != null) {
                                                                    // The root is cast to ConstraintLayout, so the
                                                                    // layout's root element must be one.
                                                                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                                    binding = new DialogLuckyFlopLayoutBinding(rootLayout,
                                                                            flCover, gpText, ivBonus, ivClose, ivCover,
                                                                            ivCoverLoadFinish, ivRareTag, ivShadowBorder,
                                                                            loading, loadingView, tvCheer, tvCollect,
                                                                            tvRareTip, tvTip);
                                                                    KotlinIntrinsics.checkNotNullExpressionValue(rootLayout, "binding.root");
                                                                    return rootLayout;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; getResourceName turns the stored id into
        // a readable name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // An absent "taskInfo" argument, or one that is not a PaintingTaskBrief, yields null,
        // which later branches treat as an ordinary card.
        Bundle arguments = this.getArguments();
        Serializable serializable = arguments != null ? arguments.getSerializable("taskInfo") : null;
        PaintingTaskBrief taskInfo = serializable instanceof PaintingTaskBrief ? (PaintingTaskBrief) serializable : null;

        Bundle rewardArguments = this.getArguments();
        // Missing arguments default to false, so the dialog behaves as a normal flop.
        boolean isRewardTask = rewardArguments != null ? rewardArguments.getBoolean("isRewardTask") : false;
        DialogLuckyFlopLayoutBinding cheerBinding = this.binding;
        if (cheerBinding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView cheerView = cheerBinding.tvCheer;
        // Headline priority is reward first, then ordinary (no brief, or a brief that is not
        // rare), then rare. For example, a rare brief with isRewardTask true gets the limited-time
        // text and logs the reward-card event. Without a context, the text is set to null.
        if (isRewardTask) {
            Analytics.AnalyticsTracker.logEvent(Analytics.tracker, "Discover_Flop_RewardCard_onCreate");
            Context context = this.getContext();
            Resources resources;
            String str = context != null && (resources = context.getResources()) != null
                    ? resources.getString(com.paint.by.numbers.color.fun.R.string.lucky_flop_dialog_limited_time) : null;
            cheerView.setText(str);
        } else if (taskInfo == null || !taskInfo.isRare()) {
            Context context = this.getContext();
            Resources resources;
            String str = context != null && (resources = context.getResources()) != null
                    ? resources.getString(com.paint.by.numbers.color.fun.R.string.lucky_flop_dialog_cheer_text) : null;
            cheerView.setText(str);
        } else {
            Context context = this.getContext();
            Resources resources;
            String str = context != null && (resources = context.getResources()) != null
                    ? resources.getString(com.paint.by.numbers.color.fun.R.string.lucky_flop_dialog_rare_text) : null;
            cheerView.setText(str);
        }

        // The image is requested only when FragmentUtils.isAlive accepts this fragment; otherwise
        // coverLoaded stays false and the loading card remains after the flip.
        if (FragmentUtils.isAlive(this)) {
            // Loads the brief's preview with 4 dp rounded corners, converted to pixels and
            // truncated to int. The same placeholder drawable is used while loading and on error,
            // and a null brief passes null as the model.
            RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                    .load(taskInfo != null ? taskInfo.getPreview(false, false) : null)
                    .transform(new RoundedCorners((int) DensityUtils.dpToPx(4.0F)))
                    .placeholder(com.paint.by.numbers.color.fun.R.drawable.img_lucky_flop_placeholder)
                    .error(com.paint.by.numbers.color.fun.R.drawable.img_lucky_flop_placeholder)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Marks the cover as loaded and hides the loading card (8 is GONE);
                            // returning false lets Glide still set the drawable on the target
                            // view.
                            LuckyFlopDialogFragment.this.coverLoaded = true;
                            DialogLuckyFlopLayoutBinding currentBinding = LuckyFlopDialogFragment.this.binding;
                            if (currentBinding == null) {
                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                            }

                            View loadingView = currentBinding.loadingView;
                            KotlinIntrinsics.checkNotNullExpressionValue(loadingView, "binding.loadingView");
                            loadingView.setVisibility(8);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide apply the error drawable; coverLoaded
                            // stays false and the loading card is not hidden here.
                            return false;
                        }
                    });
            DialogLuckyFlopLayoutBinding coverBinding = this.binding;
            if (coverBinding == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            }
            // The image goes into ivCoverLoadFinish, which CoverHideRunnable makes visible halfway
            // through the flip.
            requestBuilder.into(coverBinding.ivCoverLoadFinish);
        }

        DialogLuckyFlopLayoutBinding tipBinding = this.binding;
        if (tipBinding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView tipView = tipBinding.tvRareTip;

        // Reward tasks get a fixed hint. All other cards get the rare-tip template with a random
        // colored percentage, even ordinary ones, although CardFlipListener only shows this view
        // for reward or rare cards.
        if (isRewardTask) {
            Context context = this.getContext();
            CharSequence hintTip = context != null ? context.getString(com.paint.by.numbers.color.fun.R.string.dialog_lucky_flop_get_hint_tip) : null;
            tipView.setText(hintTip);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            Context context = this.getContext();
            String tipTemplate = context != null ? context.getString(com.paint.by.numbers.color.fun.R.string.dialog_lucky_flop_rare_tip_text) : null;

            if (tipTemplate != null) {
                // The template is split at "%d": part 0 goes before the number and part 1 after
                // it, and a missing part adds an empty string. For example, "A %d B" gives "A "
                // and " B".
                List parts = StringTrim.split(tipTemplate, new String[]{"%d"});
                String prefix = (String) CollectionUtils.getOrNull(0, parts);
                builder.append(prefix != null ? prefix : "");
                Context colorContext = this.getContext();
                // Without a context, the number and its color span are skipped, and only the text
                // before and after the number is joined.
                if (colorContext != null) {
                    int color = colorContext.getColor(com.paint.by.numbers.color.fun.R.color.dialog_lucky_flop_rare_number_color);
                    ForegroundColorSpan span = new ForegroundColorSpan(color);
                    int start = builder.length();

                    // Random percentage: a value from the range 1..30 divided by ten
                    IntRange range = new IntRange(1, 30);
                    // Example: a draw of 25 gives 2.5F, formatted as "2.5" and shown as "2.5%".
                    // The format uses the default locale, so the decimal separator can differ.
                    String percent = String.format("%.1f", Arrays.copyOf(new Object[]{RandomRanges.nextInt(RandomProvider.DEFAULT, range) / 10.0F}, 1));
                    KotlinIntrinsics.checkNotNullExpressionValue(percent, "format(...)");
                    builder.append(percent + "%");
                    // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE; the span covers exactly the
                    // number and percent sign, from start to the new length.
                    builder.setSpan(span, start, builder.length(), 17);
                }

                String suffix = (String) CollectionUtils.getOrNull(1, parts);
                builder.append(suffix != null ? suffix : "");
            }

            // SpannedString copies the builder into fixed text that keeps the color span.
            SpannedString tipText = new SpannedString(builder);
            tipView.setText(tipText);
        }

        DialogLuckyFlopLayoutBinding closeBinding = this.binding;
        if (closeBinding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // The close, cover and collect click handlers each receive the brief, which may be null,
        // and this fragment.
        closeBinding.ivClose.setOnClickListener(new CloseClickHandler(9, taskInfo, this));
        DialogLuckyFlopLayoutBinding cardBinding = this.binding;
        if (cardBinding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
        }
        ConstraintLayout card = cardBinding.flCover;
        // Grows the card from half to full size about its own center (1 is
        // Animation.RELATIVE_TO_SELF, pivot 0.5) over 500 ms; fillAfter keeps the full size after
        // it ends.
        Animation scaleAnimation = new ScaleAnimation(0.5F, 1.0F, 0.5F, 1.0F, 1, 0.5F, 1, 0.5F);
        scaleAnimation.setDuration(500L);
        scaleAnimation.setFillAfter(true);
        card.startAnimation(scaleAnimation);
        // The flip starts 1000 ms after the grow begins, 500 ms after it ends. Timeline: 0–500 ms
        // grow, 1000 ms flip starts, 1500 ms cover swap, 2000 ms flip ends and CardFlipListener
        // reveals the rest.
        card.postDelayed(new CardFlipRunnable(card, this, isRewardTask, taskInfo), 1000L);
        DialogLuckyFlopLayoutBinding coverClickBinding = this.binding;
        if (coverClickBinding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
        }
        coverClickBinding.ivCoverLoadFinish.setOnClickListener(new CoverClickHandler(16, taskInfo, this));
        DialogLuckyFlopLayoutBinding collectBinding = this.binding;
        if (collectBinding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
        }
        collectBinding.tvCollect.setOnClickListener(new ClickHandler(9, taskInfo, this));
    }

    public final class ParentViewModelProvider extends BaseLambda implements NoArgFunction {
        public ParentViewModelProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Returns null for a dialog with no parent fragment, which is why every user of the
            // delegate checks for null; otherwise it looks up DiscoverViewModel for the parent
            // fragment.
            Fragment parentFragment = LuckyFlopDialogFragment.this.getParentFragment();
            return parentFragment != null ? (DiscoverViewModel) ViewModelLookup.get(DiscoverViewModel.class, parentFragment) : null;
        }
    }
}
