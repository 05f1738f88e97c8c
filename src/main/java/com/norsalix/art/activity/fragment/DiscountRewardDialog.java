/*
 * Shows one discounted offer chosen from a draw number, then wires up its buttons, prices and
 * claim rewards. showLuckyDraw stores the draw in the fragment arguments. onCreate reads it back,
 * and setDraw turns it into discountType and a DialogListener. That step must come before
 * onViewCreated, which switches on discountType to choose the background, texts, tag, margins,
 * click listeners and productId. onCreateView builds the binding that every later step reads, and
 * onViewCreated creates the billing view model that purchase needs. Finally one of two
 * BillingViewModel price maps is observed, and each update replaces the placeholder price texts
 * for the current offer only.
 */
package com.norsalix.art.activity.fragment;

import android.animation.ObjectAnimator;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ixvonix.lib.ActivityFragmentClickListener;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.DensityUtils;
import com.ixvonix.lib.DialogDiscountRewardBinding;
import com.ixvonix.lib.DialogListener;
import com.ixvonix.lib.DiscountBuyClickListener;
import com.ixvonix.lib.DiscountPurchaseClickListener;
import com.ixvonix.lib.DiscountRewardClickListener;
import com.ixvonix.lib.DiscountType;
import com.ixvonix.lib.FragmentActivityClickListener;
import com.ixvonix.lib.FragmentClickListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.PrefUtils;
import com.ixvonix.lib.PrefsUtils;
import com.ixvonix.lib.RewardViewModel;
import com.ixvonix.lib.RewardViewModelFactory;
import com.ixvonix.lib.SkuPrice;
import com.ixvonix.lib.SharedActivityViewModel;
import com.ixvonix.lib.SharedActivityViewModelFactory;
import com.ixvonix.lib.SharedClickListener;
import com.ixvonix.lib.MerchandiseCatalog;
import com.ixvonix.lib.ToastUtils;
import kotlin.Unit;
import com.ixvonix.lib.WindowUtils;
import com.norsalix.art.view.RobotoBlackTextView;
import com.norsalix.art.view.RobotoTextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * State is filled in lifecycle order: discountType and dialogListener in onCreate, binding in
 * onCreateView, then billingViewModel, activityViewModel and productId in onViewCreated. Reading
 * binding or billingViewModel before its stage throws UninitializedPropertyAccessException from
 * the Kotlin Intrinsics helper, not a plain NullPointerException.
 */
public final class DiscountRewardDialog extends BaseDialogFragment {
    public static final int REWARD_NONE = 0;
    /**
     * Scoped to the host activity, so the activity and anything else asking it with the same
     * factory get this same instance. It stays null when onViewCreated finds no activity.
     */
    @Nullable
    public SharedActivityViewModel activityViewModel;
    /**
     * Holds the views found in onCreateView. Every read checks it for null first and throws if
     * onCreateView has not run yet.
     */
    public DialogDiscountRewardBinding binding;
    /**
     * Scoped to this fragment, unlike activityViewModel. It is null until onViewCreated, and both
     * purchase and the price observers read it.
     */
    public BillingViewModel billingViewModel;
    /**
     * Built by setDraw, so it stays null when the dialog is created without arguments.
     */
    @Nullable
    public DialogListener dialogListener;
    /**
     * The offer being shown. It stays UNKNOWN until setDraw replaces it, and onViewCreated
     * switches on its ordinal.
     */
    @NotNull
    public DiscountType discountType;
    /**
     * Set for each offer in onViewCreated. The empty string from the constructor remains when no
     * switch case matches.
     */
    @NotNull
    public String productId;

    /**
     * The fragment manager rebuilds fragments through this no-argument constructor, so the draw
     * has to travel in the arguments. These defaults keep discountType and productId non-null
     * until then.
     */
    public DiscountRewardDialog() {
        this.discountType = DiscountType.UNKNOWN;
        this.productId = "";
    }

    /**
     * Logs one analytics event per call. getClass() is called only so that a null fragment throws
     * NullPointerException before anything is logged.
     */
    public static final void trackPaySuccess(DiscountRewardDialog fragment) {
        fragment.getClass();
        Analytics.logEvent("Finish_LukcydrawReward_PaySuccess");
    }

    /**
     * The finished screen's lucky draw. The draw (the number of pictures finished) is kept as an
     * argument, so a dialog that the system rebuilds (the screen rotated) offers the same.
     */
    public static void showLuckyDraw(FragmentActivity activity, int draw) {
        DiscountRewardDialog dialog = new DiscountRewardDialog();
        Bundle arguments = new Bundle();
        // onCreate reads this same "key_draw" key, and the two strings must match. If they don't,
        // getInt falls back to 0 and draw 0 always picks the ordinal-0 offer.
        arguments.putInt("key_draw", draw);
        dialog.setArguments(arguments);
        dialog.show(activity.getSupportFragmentManager(), "lucky_draw");
    }

    /**
     * The offers take turns with each draw. A claimed hint (twice after the ad) goes to the
     * player's hints, a claimed ad-skip card to the ad tickets; the other offers are bought or
     * closed.
     */
    private void setDraw(FragmentActivity activity, int draw) {
        // The draw is taken modulo UNKNOWN's ordinal, so a draw of zero or more always picks an
        // ordinal below UNKNOWN's. For example, with UNKNOWN at ordinal 7, draws 0 to 6 pick
        // ordinals 0 to 6 and draw 9 picks ordinal 2. A negative draw gives a negative remainder
        // in Java, and the array lookup then throws.
        DiscountType type = DiscountType.values()[draw % DiscountType.UNKNOWN.ordinal()];
        discountType = type;
        // A new listener replaces any earlier one. The local type is captured, so a claim always
        // uses the offer from this draw even if discountType changes later.
        dialogListener = new DialogListener() {
            @Override
            public void onClaim(int multiplier) {
                // Only the one-hint and ad-skip-card offers change anything on claim. Every other
                // type falls through, and onClaim does nothing.
                if (type == DiscountType.ONE_HINT) {
                    // A new provider is built on each claim, but because it is scoped to the
                    // activity, repeated claims reach the same RewardViewModel that the activity
                    // holds.
                    new ViewModelProvider(activity, new RewardViewModelFactory(activity.getApplication())).get(RewardViewModel.class).grant(multiplier);
                } else if (type == DiscountType.AD_SKIP_CARD) {
                    // Reads the stored count with a default of 0 and writes back count plus
                    // multiplier. For example, 3 stored and a multiplier of 2 store 5, and a
                    // missing preference starts from 0.
                    PrefUtils.setInt(PrefsUtils.getInt(0, "prefAdTicketCount", activity) + multiplier, "prefAdTicketCount");
                }
            }

            // Closing gives no reward and changes no stored state.
            @Override
            public void onClose() {
            }
        };
    }

    /**
     * Returns silently when the dialog is detached. A subscription product is refused with a toast
     * when the user is already subscribed, and the unlimited-hints product when unlimited hints
     * are already owned. Any other product goes straight to launchPurchase. callback is passed to
     * the billing view model unchanged, so the billing code decides when it runs and with what
     * value.
     */
    public final void purchase(String productId, Function1 callback) {
        FragmentActivity activity2 = getActivity();
        if (activity2 == null) {
            return;
        }
        // The two checks exclude each other: a product found in the subscription list is never
        // also tested as the unlimited-hints product.
        if (MerchandiseCatalog.getSubscriptionSkus().contains(productId)) {
            BillingViewModel billingViewModel = this.billingViewModel;
            if (billingViewModel == null) {
                // The Kotlin helper always throws, so the throw null after it is never reached; it
                // only marks the branch as ending. The same pair appears wherever binding or
                // billingViewModel is read.
                Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                throw null;
            } else if (billingViewModel.isSubscribed()) {
                ToastUtils.INSTANCE.makeText(activity2, com.paint.by.numbers.color.fun.R.string.toast_message_already_subscribe, 0).show();
                return;
            }
        } else if (MerchandiseCatalog.isUnlimitedHintsSku(productId)) {
            BillingViewModel billingViewModel2 = this.billingViewModel;
            if (billingViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                throw null;
            } else if (billingViewModel2.hasUnlimitedHints()) {
                ToastUtils.INSTANCE.makeText(activity2, com.paint.by.numbers.color.fun.R.string.toast_message_already_unlimited_hints, 0).show();
                return;
            }
        }
        BillingViewModel billingViewModel3 = this.billingViewModel;
        if (billingViewModel3 != null) {
            // Reached only when neither refusal above applied, so billingViewModel is guaranteed
            // to have been checked once already for subscription and unlimited-hints products.
            billingViewModel3.launchPurchase(activity2, productId, "subs", callback);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
            throw null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setDraw has to run here, before onViewCreated, because the view setup switches on the
        // discountType it sets.
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE. It is set in onCreate because setStyle only
        // takes effect before the dialog is created.
        setStyle(1, com.paint.by.numbers.color.fun.R.style.ChristmasDiscountDialogStyle);
        setupDialog();
        // Without arguments the draw step is skipped: discountType stays UNKNOWN, dialogListener
        // stays null, and the switch in onViewCreated finds no case for the layout.
        if (getArguments() != null) {
            setDraw(requireActivity(), getArguments().getInt("key_draw"));
        }
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = inflater.inflate(com.paint.by.numbers.color.fun.R.layout.dialog_discount_reward, container, false);
        // i always holds the ID currently being looked up, so when a lookup returns null the
        // exception below names that view. For example, if claim_tv is missing, i still holds
        // claim_tv's ID and the message ends with its resource name.
        int i = com.paint.by.numbers.color.fun.R.id.buy_tv;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, com.paint.by.numbers.color.fun.R.id.buy_tv);
        if (appCompatTextView != null) {
            i = com.paint.by.numbers.color.fun.R.id.claim_tv;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, com.paint.by.numbers.color.fun.R.id.claim_tv);
            if (appCompatTextView2 != null) {
                i = com.paint.by.numbers.color.fun.R.id.close_iv;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, com.paint.by.numbers.color.fun.R.id.close_iv);
                if (appCompatImageView != null) {
                    i = com.paint.by.numbers.color.fun.R.id.dialog_bg_iv;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, com.paint.by.numbers.color.fun.R.id.dialog_bg_iv);
                    if (appCompatImageView2 != null) {
                        i = com.paint.by.numbers.color.fun.R.id.hint_close_iv;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, com.paint.by.numbers.color.fun.R.id.hint_close_iv);
                        if (appCompatImageView3 != null) {
                            i = com.paint.by.numbers.color.fun.R.id.old_price_tv;
                            RobotoTextView robotoTextView = (RobotoTextView) ViewBindings.findChildViewById(inflate, com.paint.by.numbers.color.fun.R.id.old_price_tv);
                            if (robotoTextView != null) {
                                i = com.paint.by.numbers.color.fun.R.id.play_iv;
                                AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, com.paint.by.numbers.color.fun.R.id.play_iv);
                                if (appCompatImageView4 != null) {
                                    i = com.paint.by.numbers.color.fun.R.id.price_tv;
                                    RobotoBlackTextView robotoBlackTextView = (RobotoBlackTextView) ViewBindings.findChildViewById(inflate, com.paint.by.numbers.color.fun.R.id.price_tv);
                                    if (robotoBlackTextView != null) {
                                        i = com.paint.by.numbers.color.fun.R.id.tag_iv;
                                        AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, com.paint.by.numbers.color.fun.R.id.tag_iv);
                                        if (appCompatImageView5 != null) {
                                            // The binding is built only after all ten views are
                                            // found. Its constructor takes them in this order:
                                            // root, buy, claim, close, background, hint close, old
                                            // price, play, price, tag.
                                            this.binding = new DialogDiscountRewardBinding((ConstraintLayout) inflate, appCompatTextView, appCompatTextView2, appCompatImageView, appCompatImageView2, appCompatImageView3, robotoTextView, appCompatImageView4, robotoBlackTextView, appCompatImageView5);
                                            // getDialog() is null when the fragment is not shown
                                            // as a dialog, and the window can be null too. In
                                            // either case window setup is skipped and the view is
                                            // still returned.
                                            Dialog dialog = getDialog();
                                            if (dialog != null) {
                                                Window window = dialog.getWindow();
                                                if (window != null) {
                                                    WindowUtils.setupWindow(0, window, 1);
                                                }
                                            }
                                            // binding was assigned just above, so the null branch
                                            // here is never taken.
                                            DialogDiscountRewardBinding binding1 = this.binding;
                                            if (binding1 != null) {
                                                ConstraintLayout root = binding1.root;
                                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                return root;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails. getResourceName turns the stored ID into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // With no activity nothing is set up: no view models, no listeners, no analytics event,
        // and the layout keeps its inflated defaults.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Scoped to this fragment, while the SharedActivityViewModel below is scoped to the
            // host activity so that the two share it.
            this.billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
            Application application = activity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
            SharedActivityViewModelFactory factory = new SharedActivityViewModelFactory(application);
            this.activityViewModel = new ViewModelProvider(activity, factory).get(SharedActivityViewModel.class);
            DialogDiscountRewardBinding binding1 = this.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // strike through the old price
            binding1.oldPriceTv.getPaint().setFlags(16);
            DialogDiscountRewardBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The plain close button is wired for every offer. The one-hint offer may hide it
            // later and show hintCloseIv instead.
            binding2.closeIv.setOnClickListener(new DiscountRewardClickListener(this, 0));
            // Cases are keyed by ordinal, so reordering DiscountType's constants changes which
            // layout each value gets. An ordinal outside 0 to 6 matches no case, leaving productId
            // empty and the layout as inflated.
            switch (this.discountType.ordinal()) {
                // Ordinal 0, the remove-ads offer: shows both an old and a new price, uses the
                // remove-ads background and the hot tag, and records the "removeallads" product.
                case 0:
                    DialogDiscountRewardBinding binding3 = this.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.oldPriceTv.setVisibility(0);
                    DialogDiscountRewardBinding binding4 = this.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Prices from string resources are placeholders that stay until a price map
                    // arrives. If the map has no entry for this offer's product key, the
                    // placeholder stays for good.
                    binding4.oldPriceTv.setText(activity.getResources().getString(com.paint.by.numbers.color.fun.R.string.default_price_6_99));
                    DialogDiscountRewardBinding binding5 = this.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding5.priceTv.setText(activity.getResources().getString(com.paint.by.numbers.color.fun.R.string.default_price_4_99));
                    DialogDiscountRewardBinding binding6 = this.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding6.dialogBgIv.setImageResource(com.paint.by.numbers.color.fun.R.drawable.img_xmas_spin_reward_dialog_remove_ads);
                    DialogDiscountRewardBinding binding7 = this.binding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The top margin changes only when the layout params support margins.
                    // setLayoutParams is then needed so the view is laid out again with the new
                    // margin. The (int) cast truncates dpToPx's pixel value to a whole number.
                    ViewGroup.LayoutParams layoutParams = binding7.priceTv.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                    if (marginLayoutParams != null) {
                        marginLayoutParams.topMargin = (int) DensityUtils.dpToPx(286.0f);
                        DialogDiscountRewardBinding binding8 = this.binding;
                        if (binding8 != null) {
                            binding8.priceTv.setLayoutParams(marginLayoutParams);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    DialogDiscountRewardBinding binding9 = this.binding;
                    if (binding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The same listener class is used by the ordinal-3 offer with mode 1, so the
                    // trailing number is what tells the two buttons apart.
                    binding9.buyTv.setOnClickListener(new DiscountBuyClickListener(this, activity, 0));
                    DialogDiscountRewardBinding binding10 = this.binding;
                    if (binding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding10.tagIv.setImageResource(com.paint.by.numbers.color.fun.R.drawable.img_xmas_spin_reward_tag_hot);
                    this.productId = "removeallads";
                    break;
                // Ordinal 1, the one-hint offer: no price, buyTv shows the double-rewards text and
                // claimTv appears as a second button. INVISIBLE (4) hides priceTv but keeps its
                // space in the layout, unlike GONE (8).
                case 1:
                    DialogDiscountRewardBinding binding11 = this.binding;
                    if (binding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding11.priceTv.setVisibility(4);
                    DialogDiscountRewardBinding binding12 = this.binding;
                    if (binding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding12.claimTv.setVisibility(0);
                    DialogDiscountRewardBinding binding13 = this.binding;
                    if (binding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding13.buyTv.setText(activity.getResources().getString(com.paint.by.numbers.color.fun.R.string.double_rewards));
                    DialogDiscountRewardBinding binding14 = this.binding;
                    if (binding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding14.dialogBgIv.setImageResource(com.paint.by.numbers.color.fun.R.drawable.img_xmas_spin_reward_dialog_1hint);
                    DialogDiscountRewardBinding binding15 = this.binding;
                    if (binding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewGroup.LayoutParams layoutParams2 = binding15.priceTv.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams2 = layoutParams2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams2 : null;
                    if (marginLayoutParams2 != null) {
                        // Network state is read only while the view is being set up. If
                        // connectivity changes while the dialog is open, the margins, close
                        // buttons and animations are not updated.
                        if (NetworkUtils.isConnected()) {
                            marginLayoutParams2.topMargin = (int) DensityUtils.dpToPx(233.0f);
                        } else {
                            marginLayoutParams2.topMargin = (int) DensityUtils.dpToPx(177.0f);
                        }
                        DialogDiscountRewardBinding binding16 = this.binding;
                        if (binding16 != null) {
                            binding16.priceTv.setLayoutParams(marginLayoutParams2);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Online only: the hint close button is shown, and the standard one is set to
                    // GONE so it frees its space. claimTv also gets a 12 dp top margin.
                    if (NetworkUtils.isConnected()) {
                        DialogDiscountRewardBinding binding17 = this.binding;
                        if (binding17 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding17.hintCloseIv.setVisibility(0);
                        DialogDiscountRewardBinding binding18 = this.binding;
                        if (binding18 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding18.closeIv.setVisibility(8);
                        DialogDiscountRewardBinding binding19 = this.binding;
                        if (binding19 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // closeIv keeps the listener set above, but it is gone from the screen, so
                        // only hintCloseIv can close this offer when online.
                        binding19.hintCloseIv.setOnClickListener(new FragmentClickListener(this, 1));
                        DialogDiscountRewardBinding binding20 = this.binding;
                        if (binding20 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewGroup.LayoutParams layoutParams3 = binding20.claimTv.getLayoutParams();
                        ViewGroup.MarginLayoutParams marginLayoutParams3 = layoutParams3 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams3 : null;
                        if (marginLayoutParams3 != null) {
                            marginLayoutParams3.topMargin = (int) DensityUtils.dpToPx(12.0f);
                            DialogDiscountRewardBinding binding21 = this.binding;
                            if (binding21 != null) {
                                binding21.claimTv.setLayoutParams(marginLayoutParams3);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                    DialogDiscountRewardBinding binding22 = this.binding;
                    if (binding22 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // claimTv and buyTv get different listener classes, so the direct claim and
                    // the double-rewards action run separately.
                    binding22.claimTv.setOnClickListener(new DiscountRewardClickListener(this, 1));
                    DialogDiscountRewardBinding binding23 = this.binding;
                    if (binding23 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding23.buyTv.setOnClickListener(new SharedClickListener(this, 28));
                    DialogDiscountRewardBinding binding24 = this.binding;
                    if (binding24 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding24.tagIv.setVisibility(8);
                    this.productId = "onehint";
                    DialogDiscountRewardBinding binding25 = this.binding;
                    if (binding25 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The play icon is shown whether or not there is a network. Only its pulse and
                    // the wider buttons depend on being connected.
                    binding25.playIv.setVisibility(0);
                    if (NetworkUtils.isConnected()) {
                        DialogDiscountRewardBinding binding26 = this.binding;
                        if (binding26 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Each animator pulses from scale 1.0 to 1.1 and back over 1500 ms. Repeat
                        // count -1 is ValueAnimator.INFINITE and mode 2 is REVERSE, and nothing
                        // here cancels them. The values already end at 1.0, so the reversed run
                        // traces the same pulse backwards.
                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding26.buyTv, "scaleX", new float[]{1.0f, 1.1f, 1.0f});
                        scaleX.setRepeatCount(-1);
                        scaleX.setRepeatMode(2);
                        scaleX.setDuration(1500L);
                        scaleX.setInterpolator(new AccelerateDecelerateInterpolator());
                        DialogDiscountRewardBinding binding27 = this.binding;
                        if (binding27 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding27.buyTv, "scaleY", new float[]{1.0f, 1.1f, 1.0f});
                        scaleY.setRepeatCount(-1);
                        scaleY.setRepeatMode(2);
                        scaleY.setDuration(1500L);
                        scaleY.setInterpolator(new AccelerateDecelerateInterpolator());
                        // Both axes use equal settings and start together, so buyTv grows evenly
                        // instead of stretching.
                        scaleX.start();
                        scaleY.start();
                        DialogDiscountRewardBinding binding28 = this.binding;
                        if (binding28 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // playIv's animators copy buyTv's settings and start right after, so the
                        // two views pulse in step.
                        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(binding28.playIv, "scaleX", new float[]{1.0f, 1.1f, 1.0f});
                        scaleX2.setRepeatCount(-1);
                        scaleX2.setRepeatMode(2);
                        scaleX2.setDuration(1500L);
                        scaleX2.setInterpolator(new AccelerateDecelerateInterpolator());
                        DialogDiscountRewardBinding binding29 = this.binding;
                        if (binding29 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(binding29.playIv, "scaleY", new float[]{1.0f, 1.1f, 1.0f});
                        scaleY2.setRepeatCount(-1);
                        scaleY2.setRepeatMode(2);
                        scaleY2.setDuration(1500L);
                        scaleY2.setInterpolator(new AccelerateDecelerateInterpolator());
                        scaleX2.start();
                        scaleY2.start();
                        DialogDiscountRewardBinding binding30 = this.binding;
                        if (binding30 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Both buttons get the same 218 dp width, truncated to whole pixels, so
                        // they match while buyTv pulses.
                        binding30.buyTv.setWidth((int) DensityUtils.dpToPx(218.0f));
                        DialogDiscountRewardBinding binding31 = this.binding;
                        if (binding31 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding31.claimTv.setWidth((int) DensityUtils.dpToPx(218.0f));
                    }
                    break;
                // Ordinal 2, the fifty-hints offer: old and new price placeholders that the in-app
                // price observer can replace, with the hot tag.
                case 2:
                    DialogDiscountRewardBinding binding32 = this.binding;
                    if (binding32 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding32.oldPriceTv.setText(activity.getResources().getString(com.paint.by.numbers.color.fun.R.string.default_price_5_99));
                    DialogDiscountRewardBinding binding33 = this.binding;
                    if (binding33 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding33.priceTv.setText(activity.getResources().getString(com.paint.by.numbers.color.fun.R.string.default_price_4_99));
                    DialogDiscountRewardBinding binding34 = this.binding;
                    if (binding34 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding34.oldPriceTv.setVisibility(0);
                    DialogDiscountRewardBinding binding35 = this.binding;
                    if (binding35 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding35.dialogBgIv.setImageResource(com.paint.by.numbers.color.fun.R.drawable.img_xmas_spin_reward_dialog_50hints);
                    DialogDiscountRewardBinding binding36 = this.binding;
                    if (binding36 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewGroup.LayoutParams layoutParams4 = binding36.priceTv.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams4 = layoutParams4 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams4 : null;
                    if (marginLayoutParams4 != null) {
                        marginLayoutParams4.topMargin = (int) DensityUtils.dpToPx(184.0f);
                        DialogDiscountRewardBinding binding37 = this.binding;
                        if (binding37 != null) {
                            binding37.priceTv.setLayoutParams(marginLayoutParams4);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    DialogDiscountRewardBinding binding38 = this.binding;
                    if (binding38 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // DiscountPurchaseClickListener gets 1 here and 0 for the ordinal-4 offer, and
                    // that number tells the two buttons apart.
                    binding38.buyTv.setOnClickListener(new DiscountPurchaseClickListener(this, activity, 1));
                    DialogDiscountRewardBinding binding39 = this.binding;
                    if (binding39 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding39.tagIv.setImageResource(com.paint.by.numbers.color.fun.R.drawable.img_xmas_spin_reward_tag_hot);
                    this.productId = "fiftyhints";
                    break;
                // Ordinal 3, the unlimited-hints offer: old and new price placeholders, the hot
                // tag, and the same buy-listener class as ordinal 0 but with mode 1.
                case 3:
                    DialogDiscountRewardBinding binding40 = this.binding;
                    if (binding40 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding40.oldPriceTv.setText(activity.getResources().getString(com.paint.by.numbers.color.fun.R.string.default_price_9_99));
                    DialogDiscountRewardBinding binding41 = this.binding;
                    if (binding41 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding41.priceTv.setText(activity.getResources().getString(com.paint.by.numbers.color.fun.R.string.default_price_7_99));
                    DialogDiscountRewardBinding binding42 = this.binding;
                    if (binding42 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding42.oldPriceTv.setVisibility(0);
                    DialogDiscountRewardBinding binding43 = this.binding;
                    if (binding43 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding43.dialogBgIv.setImageResource(com.paint.by.numbers.color.fun.R.drawable.img_xmas_spin_reward_dialog_unlimited_hints);
                    DialogDiscountRewardBinding binding44 = this.binding;
                    if (binding44 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewGroup.LayoutParams layoutParams5 = binding44.priceTv.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams5 = layoutParams5 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams5 : null;
                    if (marginLayoutParams5 != null) {
                        marginLayoutParams5.topMargin = (int) DensityUtils.dpToPx(184.0f);
                        DialogDiscountRewardBinding binding45 = this.binding;
                        if (binding45 != null) {
                            binding45.priceTv.setLayoutParams(marginLayoutParams5);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    DialogDiscountRewardBinding binding46 = this.binding;
                    if (binding46 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding46.buyTv.setOnClickListener(new DiscountBuyClickListener(this, activity, 1));
                    DialogDiscountRewardBinding binding47 = this.binding;
                    if (binding47 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding47.tagIv.setImageResource(com.paint.by.numbers.color.fun.R.drawable.img_xmas_spin_reward_tag_hot);
                    this.productId = "unlimitedhints";
                    break;
                // Ordinal 4, the yearly offer: only priceTv's text is set, so oldPriceTv keeps the
                // visibility the layout gives it. It gets the 80-off tag and the "yearlycoupon"
                // product.
                case 4:
                    DialogDiscountRewardBinding binding48 = this.binding;
                    if (binding48 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding48.priceTv.setText(activity.getResources().getString(com.paint.by.numbers.color.fun.R.string.default_price_47_99));
                    DialogDiscountRewardBinding binding49 = this.binding;
                    if (binding49 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding49.dialogBgIv.setImageResource(com.paint.by.numbers.color.fun.R.drawable.img_xmas_spin_reward_dialog_yearly);
                    DialogDiscountRewardBinding binding50 = this.binding;
                    if (binding50 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding50.buyTv.setOnClickListener(new DiscountPurchaseClickListener(this, activity, 0));
                    DialogDiscountRewardBinding binding51 = this.binding;
                    if (binding51 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding51.tagIv.setImageResource(com.paint.by.numbers.color.fun.R.drawable.img_xmas_spin_reward_tag_80off);
                    this.productId = "yearlycoupon";
                    break;
                // Ordinal 5, the monthly offer: only priceTv's text is set, with the 85-off tag
                // and the "monthlycoupon" product.
                case 5:
                    DialogDiscountRewardBinding binding52 = this.binding;
                    if (binding52 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding52.priceTv.setText(activity.getResources().getString(com.paint.by.numbers.color.fun.R.string.default_price_8_49));
                    DialogDiscountRewardBinding binding53 = this.binding;
                    if (binding53 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding53.dialogBgIv.setImageResource(com.paint.by.numbers.color.fun.R.drawable.img_xmas_spin_reward_dialog_monthly);
                    DialogDiscountRewardBinding binding54 = this.binding;
                    if (binding54 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // FragmentActivityClickListener takes the fragment before the activity, the
                    // reverse of ActivityFragmentClickListener in the next case.
                    binding54.buyTv.setOnClickListener(new FragmentActivityClickListener(5, this, activity));
                    DialogDiscountRewardBinding binding55 = this.binding;
                    if (binding55 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding55.tagIv.setImageResource(com.paint.by.numbers.color.fun.R.drawable.img_xmas_spin_reward_tag_85off);
                    this.productId = "monthlycoupon";
                    break;
                // Ordinal 6, the ad-skip-card offer: the price is hidden but keeps its space,
                // buyTv shows the claim-directly text, and the tag is removed.
                case 6:
                    DialogDiscountRewardBinding binding56 = this.binding;
                    if (binding56 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding56.priceTv.setVisibility(4);
                    DialogDiscountRewardBinding binding57 = this.binding;
                    if (binding57 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding57.buyTv.setText(activity.getResources().getString(com.paint.by.numbers.color.fun.R.string.claim_directly));
                    DialogDiscountRewardBinding binding58 = this.binding;
                    if (binding58 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding58.dialogBgIv.setImageResource(com.paint.by.numbers.color.fun.R.drawable.img_xmas_spin_reward_dialog_1ad_ticket);
                    DialogDiscountRewardBinding binding59 = this.binding;
                    if (binding59 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewGroup.LayoutParams layoutParams6 = binding59.priceTv.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams6 = layoutParams6 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams6 : null;
                    if (marginLayoutParams6 != null) {
                        marginLayoutParams6.topMargin = (int) DensityUtils.dpToPx(184.0f);
                        DialogDiscountRewardBinding binding60 = this.binding;
                        if (binding60 != null) {
                            binding60.priceTv.setLayoutParams(marginLayoutParams6);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    DialogDiscountRewardBinding binding61 = this.binding;
                    if (binding61 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding61.buyTv.setOnClickListener(new ActivityFragmentClickListener(15, activity, this));
                    DialogDiscountRewardBinding binding62 = this.binding;
                    if (binding62 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding62.tagIv.setVisibility(8);
                    this.productId = "adskipcard";
                    break;
            }
            // The month and year subscription types read subscriptionPriceMap, and every other
            // type, UNKNOWN included, reads inAppPriceMap. Only one map is observed for each view
            // created.
            DiscountType type = this.discountType;
            if (type != DiscountType.MONTH_SUBSCRIPTION_DISCOUNT && type != DiscountType.YEAR_SUBSCRIPTION_DISCOUNT) {
                BillingViewModel billingViewModel = this.billingViewModel;
                if (billingViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                    throw null;
                }
                // Observed with the fragment as lifecycle owner, so updates arrive while the
                // fragment is at least started and stop when it is destroyed. A value already in
                // the LiveData is delivered as soon as the observer becomes active.
                LiveData liveData = billingViewModel.inAppPriceMap;
                // Fills in the localized prices of the one-time discount products
                final class InAppPriceObserver extends Lambda implements Function1 {
                    /**
                     * super(1) declares an arity of one, matching Function1's single argument.
                     */
                    InAppPriceObserver() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object o) {
                        // The value is cast to HashMap, so the map must be a HashMap whose keys
                        // are product-key strings and whose values are SkuPrice.
                        Map<?, ?> map = (HashMap<?, ?>) o;
                        DiscountType unlimitedHint = DiscountType.UNLIMITED_HINT_DISCOUNT;
                        DiscountType hint50 = DiscountType.HINT_50_DISCOUNT;
                        DiscountType removeAds = DiscountType.REMOVE_ADS;
                        Intrinsics.checkNotNullExpressionValue(map, "map");
                        DiscountRewardDialog dialog = DiscountRewardDialog.this;
                        // Each entry is handled on its own and writes at most one view. Entries
                        // for other offers or unknown keys are skipped, so the order of entries
                        // does not change the result.
                        for (Map.Entry<?, ?> entry : map.entrySet()) {
                            String key = (String) entry.getKey();
                            SkuPrice value = (SkuPrice) entry.getValue();
                            // A null micros amount becomes price 0, and the truncation step below
                            // then leaves it alone.
                            Long micros = value.getPriceAmountMicros();
                            float price;
                            if (micros != null) {
                                // Micros are millionths of the currency unit. For example, 4990000
                                // micros give 4.99f.
                                price = micros.longValue() / 1E06F;
                            } else {
                                price = 0.0F;
                            }
                            // keep two decimals
                            if (price > 0.1) {
                                float hundred = 100;
                                // Truncated, not rounded: 12345678 micros are 1234.5678 cents,
                                // then the int 1234, then 12.34. A price of 0.1 or less, including
                                // the 0 used for missing micros, is left as is.
                                price = (int) (micros / 10000) / hundred;
                            }
                            if (Intrinsics.areEqual(key, "6.99_remove_ads") && dialog.discountType == removeAds) {
                                DialogDiscountRewardBinding current = dialog.binding;
                                if (current == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                TextView oldPriceView = current.oldPriceTv;
                                // %s%s joins the currency code and Float.toString(price) with no
                                // space. For example, USD with 4.99 gives USD4.99, and USD with
                                // 12.5 gives USD12.5, one decimal, because Float.toString drops
                                // trailing zeros. A null currency code prints as null.
                                String text = String.format("%s%s",
                                        Arrays.copyOf(new Object[]{value.getPriceCurrencyCode(), Float.valueOf(price)}, 2));
                                Intrinsics.checkNotNullExpressionValue(text, "format(...)");
                                oldPriceView.setText(text);
                                continue;
                            }
                            // An offer's old and new price come from two different product keys,
                            // so each view changes only when its own entry is in the map.
                            if (Intrinsics.areEqual(key, "4.99_remove_ads") && dialog.discountType == removeAds) {
                                DialogDiscountRewardBinding current = dialog.binding;
                                if (current == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                TextView priceView = current.priceTv;
                                String text = String.format("%s%s",
                                        Arrays.copyOf(new Object[]{value.getPriceCurrencyCode(), Float.valueOf(price)}, 2));
                                Intrinsics.checkNotNullExpressionValue(text, "format(...)");
                                priceView.setText(text);
                                continue;
                            }
                            if (Intrinsics.areEqual(key, "5.99usd_50hints") && dialog.discountType == hint50) {
                                DialogDiscountRewardBinding current = dialog.binding;
                                if (current == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                TextView oldPriceView = current.oldPriceTv;
                                String text = String.format("%s%s",
                                        Arrays.copyOf(new Object[]{value.getPriceCurrencyCode(), Float.valueOf(price)}, 2));
                                Intrinsics.checkNotNullExpressionValue(text, "format(...)");
                                oldPriceView.setText(text);
                                continue;
                            }
                            if (Intrinsics.areEqual(key, "4.99usd_50hints") && dialog.discountType == hint50) {
                                DialogDiscountRewardBinding current = dialog.binding;
                                if (current == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                TextView priceView = current.priceTv;
                                String text = String.format("%s%s",
                                        Arrays.copyOf(new Object[]{value.getPriceCurrencyCode(), Float.valueOf(price)}, 2));
                                Intrinsics.checkNotNullExpressionValue(text, "format(...)");
                                priceView.setText(text);
                                continue;
                            }
                            if (Intrinsics.areEqual(key, "9.99usd_unlimitedhints") && dialog.discountType == unlimitedHint) {
                                DialogDiscountRewardBinding current = dialog.binding;
                                if (current == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                TextView oldPriceView = current.oldPriceTv;
                                String text = String.format("%s%s",
                                        Arrays.copyOf(new Object[]{value.getPriceCurrencyCode(), Float.valueOf(price)}, 2));
                                Intrinsics.checkNotNullExpressionValue(text, "format(...)");
                                oldPriceView.setText(text);
                                continue;
                            }
                            // This is the last check, so no continue is needed: the loop body ends
                            // after it.
                            if (Intrinsics.areEqual(key, "7.99usd_unlimitedhints") && dialog.discountType == unlimitedHint) {
                                DialogDiscountRewardBinding current = dialog.binding;
                                if (current == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                TextView priceView = current.priceTv;
                                String text = String.format("%s%s",
                                        Arrays.copyOf(new Object[]{value.getPriceCurrencyCode(), Float.valueOf(price)}, 2));
                                Intrinsics.checkNotNullExpressionValue(text, "format(...)");
                                priceView.setText(text);
                            }
                        }
                        // Unit is returned only because Function1 needs a result;
                        // ObserverCallbackAdapter ignores it.
                        return Unit.INSTANCE;
                    }
                }
                // ObserverCallbackAdapter turns the Function1 into the Observer that
                // LiveData.observe needs.
                liveData.observe(this, new ObserverCallbackAdapter(new InAppPriceObserver()));
            } else {
                BillingViewModel billingViewModel2 = this.billingViewModel;
                if (billingViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                    throw null;
                }
                LiveData liveData2 = billingViewModel2.subscriptionPriceMap;
                // Fills in the localized prices of the discounted subscriptions
                final class SubscriptionPriceObserver extends Lambda implements Function1 {
                    SubscriptionPriceObserver() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object o) {
                        // The same cast as in the in-app observer: the subscription map must also
                        // be a HashMap of string keys to SkuPrice.
                        Map<?, ?> map = (HashMap<?, ?>) o;
                        Intrinsics.checkNotNullExpressionValue(map, "map");
                        DiscountRewardDialog dialog = DiscountRewardDialog.this;
                        for (Map.Entry<?, ?> entry : map.entrySet()) {
                            String key = (String) entry.getKey();
                            SkuPrice value = (SkuPrice) entry.getValue();
                            Long micros = value.getPriceAmountMicros();
                            float price;
                            if (micros != null) {
                                price = micros.longValue() / 1E06F;
                            } else {
                                price = 0.0F;
                            }
                            // keep two decimals
                            if (price > 0.1) {
                                float hundred = 100;
                                // The same truncation as in the in-app observer: 47990000 micros
                                // give 4799 hundredths, then 47.99. Unboxing micros is safe here,
                                // because a null amount leaves price at 0, which fails the test
                                // above.
                                price = (int) (micros / 10000) / hundred;
                            }
                            // The month and year keys only write priceTv, since these offers set
                            // no old price.
                            if (Intrinsics.areEqual(key, "8.49usd_month_discount") && dialog.discountType == DiscountType.MONTH_SUBSCRIPTION_DISCOUNT) {
                                DialogDiscountRewardBinding current = dialog.binding;
                                if (current == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                TextView priceView = current.priceTv;
                                String text = String.format("%s%s",
                                        Arrays.copyOf(new Object[]{value.getPriceCurrencyCode(), Float.valueOf(price)}, 2));
                                Intrinsics.checkNotNullExpressionValue(text, "format(...)");
                                priceView.setText(text);
                                continue;
                            }
                            if (Intrinsics.areEqual(key, "47.99usd_year_discount") && dialog.discountType == DiscountType.YEAR_SUBSCRIPTION_DISCOUNT) {
                                DialogDiscountRewardBinding current = dialog.binding;
                                if (current == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                TextView priceView = current.priceTv;
                                String text = String.format("%s%s",
                                        Arrays.copyOf(new Object[]{value.getPriceCurrencyCode(), Float.valueOf(price)}, 2));
                                Intrinsics.checkNotNullExpressionValue(text, "format(...)");
                                priceView.setText(text);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                }
                // Follows the same lifecycle rules as the in-app price observer, with this
                // fragment as owner.
                liveData2.observe(this, new ObserverCallbackAdapter(new SubscriptionPriceObserver()));
            }
            // Logged once each time the view is created, so a rebuilt view logs it again.
            Analytics.logEvent("Finish_LukcydrawReward_onCreate");
        }
    }
}
