/*
 * Shows a dialog describing another app, given as a BannerInfoTheme in the "bannerInfo" argument.
 * onViewCreated fills in the banner image and text, plays an intro animation only on the first
 * showing per theme id, and wires the open and close buttons. A per-package preference disables
 * the open button once the reward was already claimed. When the app is installed and the theme's
 * reward count is positive, the open button hands off to ExitRewardCoroutine; otherwise it just
 * closes the dialog.
 */
package com.norsalix.art.activity.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.os.BundleKt;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import kotlin.Unit;
import com.ixvonix.lib.Analytics;
import kotlin.jvm.internal.Lambda;
import com.ixvonix.lib.ClickUtils;
import kotlin.Pair;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.PrefUtils;
import com.ixvonix.lib.WindowHelper;
import com.ixvonix.lib.KotlinIntrinsics;
import com.ixvonix.lib.CoroutineUtils;
import com.ixvonix.lib.AppUtils;
import com.ixvonix.lib.CoroutineBuilders;
import com.paint.by.numbers.color.fun.R;
import com.norsalix.art.banner.BannerInfoTheme;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OpenGpDialogFragment extends BaseDialogFragment {
    public static final int $stable;

    static {
        $stable = 0;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // A transparent, titleless style must be set before the dialog is created, which is why it
        // is set here in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme);
        initDialog();
    }

    @Nullable
    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_exit_painting_open_gp_layout, container, false);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowHelper.setBackgroundColor(0, window, 1);
            }
        }
        return view;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        Serializable serializable = arguments != null ? arguments.getSerializable("bannerInfo") : null;
        BannerInfoTheme theme =
                serializable instanceof BannerInfoTheme ? (BannerInfoTheme) serializable : null;
        // Without a theme there is nothing to show and no id to key preferences on. The views stay
        // as inflated, and no listeners or events are set up.
        if (theme == null) {
            return;
        }
        LottieAnimationView lottieBox = view.findViewById(R.id.lav_box);
        View lottieFlower = view.findViewById(R.id.lav_flower);
        View contentLayout = view.findViewById(R.id.cl_content);
        ImageView bannerView = view.findViewById(R.id.iv_banner);
        TextView descView = view.findViewById(R.id.tv_config_desc);
        View openButton = view.findViewById(R.id.cl_open_gp);
        TextView statusText = view.findViewById(R.id.tv_open_gp);
        View giftView = view.findViewById(R.id.lav_gift);
        View closeView = view.findViewById(R.id.iv_close);
        // The image loads asynchronously, and the request is tied to this fragment's lifecycle.
        Glide.with(this).load(theme.imageUrl).into(bannerView);
        descView.setText(theme.description);
        // The key is per theme id, so each theme plays its intro once. For example, id 7 gives
        // "prefOpenGPDialogShown_7".
        String dialogShownPrefKey = "prefOpenGPDialogShown_" + theme.id;
        // If the theme was seen before, the dialog goes straight to the content with both
        // animations hidden.
        if (PrefUtils.getBoolean(dialogShownPrefKey, false)) {
            KotlinIntrinsics.checkNotNullExpressionValue(lottieFlower, "lavFlower");
            lottieFlower.setVisibility(View.GONE);
            KotlinIntrinsics.checkNotNullExpressionValue(lottieBox, "lavBox");
            lottieBox.setVisibility(View.GONE);
            KotlinIntrinsics.checkNotNullExpressionValue(contentLayout, "clContent");
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            // On the first showing, the content appears only when the box animation ends, and the
            // flower animation is hidden at the same moment.
            lottieBox.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(@NotNull Animator animation) {
                    KotlinIntrinsics.checkNotNullParameter(animation, "animation");
                    super.onAnimationEnd(animation);
                    if (lottieBox != null) {
                        lottieBox.setVisibility(View.GONE);
                    }
                    if (lottieFlower != null) {
                        lottieFlower.setVisibility(View.GONE);
                    }
                    if (contentLayout != null) {
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // Set right after the branch, so from the next showing on the intro is skipped. This holds
        // even if this showing is closed before the animation ends.
        PrefUtils.setBoolean(dialogShownPrefKey, true);
        KotlinIntrinsics.checkNotNullExpressionValue(openButton, "clOpenGP");
        final class DownloadClickListener extends Lambda implements Function1 {
            DownloadClickListener() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                View clicked = (View) obj;
                KotlinIntrinsics.checkNotNullParameter(clicked, "it");
                Analytics.Companion.logSimpleEvent(Analytics.Companion, "Complete_progress_Notify_download");
                // The reward path needs both an installed package and a positive reward count. For
                // example, a rewardCount of 0 or an uninstalled app just closes the dialog.
                if (AppUtils.isPackageInstalled(view.getContext(), theme.packageName) && theme.rewardCount > 0) {
                    CoroutineBuilders.launch(CoroutineUtils.createDefaultScope(), null, 0,
                            new ExitRewardCoroutine(giftView, statusText, OpenGpDialogFragment.this,
                                    theme, clicked, null), 3);
                } else {
                    OpenGpDialogFragment.this.dismissAllowingStateLoss();
                }
                return Unit.INSTANCE;
            }
        }
        ClickUtils.setOnClickListener(openButton, new DownloadClickListener());
        // The button is disabled once "prefDownloadSpecificApp_" plus the package name is true. A
        // disabled view does not deliver clicks, so the listener above stays inert.
        openButton.setEnabled(!PrefUtils.getBoolean("prefDownloadSpecificApp_" + theme.packageName, false));
        if (!openButton.isEnabled()) {
            if (giftView != null) {
                giftView.setVisibility(View.GONE);
            }
            if (statusText != null) {
                Context context = getContext();
                // With no context, the status text is set to null and shows empty.
                statusText.setText(
                        context != null ? context.getString(R.string.dialog_offline_apk_already_got_rewards) : null);
            }
        }
        KotlinIntrinsics.checkNotNullExpressionValue(closeView, "ivClose");
        final class DismissClickListener extends Lambda implements Function1 {
            DismissClickListener() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                KotlinIntrinsics.checkNotNullParameter((View) obj, "it");
                OpenGpDialogFragment.this.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }
        }
        ClickUtils.setOnClickListener(closeView, new DismissClickListener());
        // Logged once per view creation, only when a theme was found, with type 2.
        Analytics.Companion.logEvent(BundleKt.bundleOf(new Pair[]{new Pair("type", 2)}), "Complete_progress_Notify_show");
    }
}
