/*
 * Shows one theme: its header, its rewards and a grid of painting tasks loaded through view
 * models, and decides what a tap on a task does. A tap walks a fixed chain of rules: finished task
 * to the detail dialog, then diamond price, subscription promotion, and rewarded or continue ads.
 * Granting access mostly ends in openTask, which refuses tasks still processing, records the open
 * and starts the preview, jigsaw or painting screen. The ad waits share the adTimer field, poll
 * for a ready ad for up to timeoutMillis, read isResumed as kept by onResume and onPause, and are
 * cancelled in onDestroy. The list callbacks in this package end a page load with
 * showContentState, while showLoadingState and showEmptyState cover the other list states.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController$$ExternalSyntheticOutline0;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.ixvonix.lib.ActivityUtils;
import com.ixvonix.lib.AdConfig;
import com.ixvonix.lib.AdLocation;
import com.ixvonix.lib.AdLocationParser;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.AdUnlockPolicy;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppRow;
import com.ixvonix.lib.AppSettings;
import com.ixvonix.lib.ArrayUtils;
import com.ixvonix.lib.BillingViewModel;
import kotlin.jvm.internal.Ref.BooleanRef;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.CollectionUtils;
import com.ixvonix.lib.DensityUtils;
import com.ixvonix.lib.DiamondUnlockListener;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import kotlin.collections.EmptyList;
import com.ixvonix.lib.FeatureConfig;
import kotlin.jvm.functions.Function1;
import com.ixvonix.lib.InventoryViewModel;
import com.ixvonix.lib.KotlinIntrinsics;
import kotlin.jvm.internal.Lambda;
import com.ixvonix.lib.LogHelper;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.PaintingLauncher;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.PrefsUtils;
import com.ixvonix.lib.RewardAdManager;
import com.ixvonix.lib.RewardIconTarget;
import com.ixvonix.lib.RewardStateViewModel;
import com.ixvonix.lib.RewardStateViewModelFactory;
import com.ixvonix.lib.SaveSyncManager;
import com.ixvonix.lib.SharedClickListener;
import com.ixvonix.lib.SharedEventViewModel;
import com.ixvonix.lib.SharedObserver;
import com.ixvonix.lib.SharedRefreshListener;
import com.ixvonix.lib.SharedRunnable;
import com.ixvonix.lib.StoreDialogHelper;
import com.ixvonix.lib.TaskAdapterFactory;
import com.ixvonix.lib.TaskLaunchHelper;
import com.ixvonix.lib.TaskUnlockRecorder;
import com.ixvonix.lib.ThemeDetailObserver;
import com.ixvonix.lib.ThemeStateObserver;
import com.ixvonix.lib.ThemeTaskListObserver;
import com.ixvonix.lib.ThemeTasksViewModel;
import com.ixvonix.lib.ThemeTasksViewModelFactory;
import com.ixvonix.lib.ThemeViewModel;
import com.ixvonix.lib.ThemeViewModelFactory;
import com.ixvonix.lib.ToastUtils;
import com.ixvonix.lib.UnlockAdListener;
import com.ixvonix.lib.UnlockAdTimer;
import kotlin.Unit;
import com.norsalix.art.activity.fragment.DiamondConfirmDialog;
import com.norsalix.art.activity.fragment.HighlightImageFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PurchaseDialog;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.activity.fragment.TaskDetailDialog;
import com.norsalix.art.ad.RewardAds;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.Theme;
import com.norsalix.art.model.ThemeReward;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.ItemClickCollectView;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThemeDetailActivity extends BaseActivity {

    /**
     * Puts the theme id under the same extra key that getThemeId reads; onCreate finishes at once
     * when that extra is missing.
     */
    public static final class ThemeDetailIntents {

        @NotNull
        public static Intent newIntent(@NotNull Context context, @NotNull String themeID) {
            Intent intent = new Intent(context, ThemeDetailActivity.class);
            intent.putExtra("extra_theme_id", themeID);
            return intent;
        }
    }

    /**
     * Computed once when the class loads and true when any of the flavor checks is true. onCreate
     * then picks white text and the dark drawables instead of black text and the light ones.
     */
    public static final boolean darkTheme;

    /**
     * Parsed once per class load from the unlock ad location key and passed whenever a rewarded
     * unlock ad is shown.
     */
    @NotNull
    public static final List<AdLocation> adLocationUnlocks;

    public ItemClickCollectView collectAnimation;
    public ViewGroup longClickContainer;
    /**
     * Id of the task last started through the legacy painting activity. The list callbacks clear
     * it when the first item of a refreshed staggered grid has this id.
     */
    @Nullable
    public String pendingTaskId;

    /**
     * Read on every resume; while it is true, each return to the screen calls loadThemeData.
     */
    public boolean shouldReload;
    public PaintingTaskListAdapter paintingTaskAdapter;
    public ThemeTasksViewModel model;
    public RewardStateViewModel rewardViewModel;
    /**
     * Nullable. The price checks in both click handlers treat null as not enough diamonds and fall
     * through to the store and toast path.
     */
    @Nullable
    public DiamondViewModel diamondViewModel;
    public AdTicketViewModel adTicketViewModel;
    public BillingViewModel billingViewModel;
    /**
     * True between onResume and onPause. The ad wait timers skip their final step while it is
     * false.
     */
    public boolean isResumed;
    /**
     * Holds only the latest ad wait timer, because starting another replaces the reference.
     * onDestroy cancels whichever one is stored.
     */
    @Nullable
    public CountDownTimer adTimer;
    /**
     * Task waiting on the promotion screen started with request code 104. onActivityResult clears
     * it and opens it on an OK result.
     */
    @Nullable
    public PaintingTaskBrief pendingBrief;

    /**
     * Halves diamond prices with integer division in both click handlers, so a price of 45 costs
     * 22.
     */
    public boolean halfPriceEnabled;
    @Nullable
    public PaintingTaskBrief selectedTask;
    /**
     * Passed as the enabled flag to updateRewardViews, which uses it both to enable the reward
     * views and to decide whether the reward screen opens.
     */
    public boolean rewardEnabled;
    public boolean isInitialized;
    /**
     * Keeps showLoadingState from showing the progress bar on top of the pull-to-refresh
     * indicator. showEmptyState and showContentState reset it.
     */
    public boolean refreshing;
    public SwipeRefreshLayout swipeLayout;
    public LoadingView loadingAdView;
    @Nullable
    public ViewGroup containerLayout;
    @Nullable
    public View notHighlightArea;
    @Nullable
    public View notHighlightAreaBody;
    public AppCompatTextView titleView;
    public AppCompatTextView descriptionView;
    public AppCompatTextView durationView;
    public AppCompatImageView durationIcon;
    public RecyclerView taskList;
    public AppCompatImageView bannerImage;
    public AppCompatImageView giftImage;
    public AppCompatTextView rewardLabel;
    public ConstraintLayout rewardContainer1;
    public AppCompatImageView rewardIcon1;
    public AppCompatTextView rewardCount1;
    public ConstraintLayout rewardContainer2;
    public AppCompatImageView rewardIcon2;
    public AppCompatTextView rewardCount2;
    public ProgressBar loadingView;
    public View emptyView;

    /**
     * Ids of tasks that must not be opened right now: openTask and showTaskDetail log and return
     * when the id is here. Keeps insertion order.
     */
    @NotNull
    public final LinkedHashSet processingTaskIds;
    /**
     * Records of tasks already bought with diamonds. A priced task whose id appears here opens
     * without asking for diamonds again.
     */
    @NotNull
    public List<UnlockTaskInfo> unlockedTasks;
    @NotNull
    public ArrayList pendingTasks;

    /**
     * One listener serves both the grid and each highlight fragment, because onCollectItem hands
     * the fragment this same instance, so actions from either go through the same rules.
     */
    @NotNull
    public final PaintingTaskListAdapter.TaskActionListener taskClickListener;

    /**
     * Longest wait for an unlock ad, in milliseconds. The timers tick every tenth of it (700 ms),
     * so readiness is checked about ten times before giving up.
     */
    public final long timeoutMillis = 7000L;
    /**
     * Constant true, so wherever it is combined with the task preview flag, the flag alone
     * decides.
     */
    public final boolean autoUnlockEnabled = true;
    /**
     * Starts as the empty list, so it holds a valid value before the theme arrives. ThemeUpdater
     * replaces it on every theme update.
     */
    @NotNull
    public List<ThemeReward> rewardList = EmptyList.INSTANCE;

    @NotNull
    public final ThemeDetailActivity$PageListener pageListener;

    static {
        adLocationUnlocks = AdLocationParser.parse("ad_location_unlock");
        darkTheme = NetworkUtils.isNightFlavor() || NetworkUtils.isGalaxyFlavor() || NetworkUtils.isNeonFlavor() || NetworkUtils.isMidnightFlavor() || NetworkUtils.isSpaceFlavor() || NetworkUtils.isOceanFlavor() || NetworkUtils.isNoirFlavor() || NetworkUtils.isShadowFlavor() || NetworkUtils.isEclipseFlavor() || NetworkUtils.isOnyxFlavor() || NetworkUtils.isCosmicFlavor() || NetworkUtils.isStarryFlavor() || NetworkUtils.isAuroraFlavor() || NetworkUtils.isLunarFlavor() || NetworkUtils.isVelvetFlavor() || NetworkUtils.isObsidianFlavor() || NetworkUtils.isDuskFlavor() || NetworkUtils.isCarbonFlavor() || NetworkUtils.isInkFlavor();
    }

    /**
     * The collections and the listener are built here, before onCreate, because onCreate hands
     * taskClickListener to the adapter.
     */
    public ThemeDetailActivity() {
        this.processingTaskIds = new LinkedHashSet();
        this.unlockedTasks = new ArrayList();
        this.pendingTasks = new ArrayList();
        this.taskClickListener = new PaintingTaskListAdapter.TaskActionListener() {

            @Override
            public final void onHighlightChanged(boolean z, @Nullable View view, @Nullable View view2) {
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                RecyclerView rvTaskList = activity.taskList;
                if (rvTaskList == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                    throw null;
                }
                View notHighlightArea = activity.notHighlightArea;
                ViewGroup longClickContainer = activity.longClickContainer;
                if (longClickContainer == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("longClickContainer");
                    throw null;
                }
                HighlightImageFragment.Factory.toggleOverlay(z, view, view2, rvTaskList, notHighlightArea, longClickContainer);
                View view3 = ThemeDetailActivity.this.notHighlightAreaBody;
                if (view3 != null) {
                    view3.setVisibility(z ? 0 : 8);
                }
            }

            @Override
            public final void onReplaceCanceled(float f, float f2) {
                // The collect animation is a square of 52 dp, converted to pixels once and reused
                // for both sides.
                int dpToPx = (int) DensityUtils.dpToPx(52.0f);
                View itemClickCollectView = ThemeDetailActivity.this.collectAnimation;
                if (itemClickCollectView == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                    throw null;
                }
                ViewParent parent = itemClickCollectView.getParent();
                // The new params match the parent's layout type: a ConstraintLayout or
                // CoordinatorLayout parent gets its own params class, and any other parent gets
                // plain ViewGroup params.
                itemClickCollectView.setLayoutParams(parent instanceof ConstraintLayout ? new ConstraintLayout.LayoutParams(dpToPx, dpToPx) : parent instanceof CoordinatorLayout ? new CoordinatorLayout.LayoutParams(dpToPx, dpToPx) : new ViewGroup.LayoutParams(dpToPx, dpToPx));
                View view = ThemeDetailActivity.this.collectAnimation;
                if (view == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                    throw null;
                }
                // Centres the view on the touch point, then shifts it 13 dp right and down. At
                // density 2, 52 dp is 104 px, half is 52 and 13 dp is 26 px, so a touch at x 300
                // puts the left edge at 300 - 52 + 26 = 274.
                float halfSize = dpToPx / 2;
                view.setX(f - halfSize + (int) DensityUtils.dpToPx(13.0f));
                View view2 = ThemeDetailActivity.this.collectAnimation;
                if (view2 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                    throw null;
                }
                view2.setY(f2 - halfSize + (int) DensityUtils.dpToPx(13.0f));
                ItemClickCollectView itemClickCollectView2 = ThemeDetailActivity.this.collectAnimation;
                if (itemClickCollectView2 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                    throw null;
                }
                itemClickCollectView2.setVisibility(0);
                LottieAnimationView itemClickCollectView3 = ThemeDetailActivity.this.collectAnimation;
                if (itemClickCollectView3 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                    throw null;
                }
                // Cancelling first makes quick repeated taps restart the animation from its
                // beginning.
                itemClickCollectView3.cancelAnimation();
                LottieAnimationView itemClickCollectView4 = ThemeDetailActivity.this.collectAnimation;
                if (itemClickCollectView4 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                    throw null;
                }
                itemClickCollectView4.playAnimation();
                // After 500 ms a shared runnable runs on the activity. The no-argument Handler
                // binds to the calling thread's looper.
                new Handler().postDelayed(new SharedRunnable(ThemeDetailActivity.this, 10), 500L);
            }

            @Override
            public final void onCollectItem(@NotNull int[] iArr, @NotNull PaintingTaskBrief paintingTaskBrief, int i, boolean z, @NotNull Bitmap bitmap, boolean z2) {
                FragmentManager supportFragmentManager = ThemeDetailActivity.this.getSupportFragmentManager();
                KotlinIntrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                HighlightImageFragment newInstance = HighlightImageFragment.Factory.newInstance(z2);
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                newInstance.location = iArr;
                newInstance.setTask(paintingTaskBrief, i, z);
                PaintingTaskListAdapter.TaskActionListener taskActionListener = activity.taskClickListener;
                KotlinIntrinsics.checkNotNullParameter(taskActionListener, "taskClickListener");
                newInstance.callback = taskActionListener;
                newInstance.setBitmapSize(bitmap);
                newInstance.getLifecycle().addObserver(new LifecycleObserver() {

                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    public final void onDestroy() {
                        onHighlightChanged(false, null, null);
                    }
                });
                newInstance.show(supportFragmentManager, "");
            }

            @Override
            public final void onCollectToastShown() {
            }

            @Override
            public final void onHideCollectToast() {
            }

            @Override
            public final void onReplaceCollected(@NotNull PaintingTaskBrief paintingTaskBrief, boolean z) {
                KotlinIntrinsics.checkNotNullParameter(paintingTaskBrief, "task");
                if (z) {
                    ThemeTasksViewModel themeTasksViewModel = ThemeDetailActivity.this.model;
                    if (themeTasksViewModel == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("model");
                        throw null;
                    }
                    ThemeTasksViewModel.onTaskOpened(themeTasksViewModel, paintingTaskBrief.getId());
                }
            }

            @Override
            public final void onTaskValidate(@NotNull Point point, @NotNull PaintingTaskBrief paintingTaskBrief) {
                // Routes through validate, which uses the interface's default implementation.
                validate(paintingTaskBrief, point);
            }

            @Override
            public void onTransferCancel() {
            }

            @Override
            public final void validate(@NotNull PaintingTaskBrief paintingTaskBrief, @NotNull Point point) {
                PaintingTaskListAdapter.TaskActionListener.DefaultImpls.validate(this, paintingTaskBrief, point);
            }

            /**
             * The grid reports a long press by position: the cell's place on screen and size go to
             * the highlight, with the picture's collect state.
             */
            @Override
            public final void onItemLongClick(int i, @NotNull PaintingTaskBrief paintingTaskBrief) {
                // Returns when no view holder exists for that position, for example when the cell
                // is not laid out; nothing is highlighted then.
                RecyclerView.ViewHolder holder = ThemeDetailActivity.this.taskList.findViewHolderForAdapterPosition(i);
                if (holder == null) {
                    return;
                }
                View cell = holder.itemView;
                int[] location = new int[2];
                cell.getLocationOnScreen(location);
                // createBitmap rejects a width or height of zero, so each side is at least 1 px.
                // ALPHA_8 uses one byte per pixel, and the bitmap only reaches setBitmapSize in
                // onCollectItem.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(cell.getWidth(), 1), Math.max(cell.getHeight(), 1), Bitmap.Config.ALPHA_8);
                // isCollect() == 1 turns the int flag written by the list callbacks (1 or 0) into
                // the boolean the fragment expects.
                onCollectItem(location, paintingTaskBrief, i, paintingTaskBrief.isCollect() == 1, bitmap, false);
            }

            @Override
            public final void onExploreMoreClick() {
            }

            @Override
            public final void onHalloweenUnlockClick() {
            }

            // Decides how a tapped grid task opens. Every branch leaves the labeled block rather
            // than returning, so the analytics after it run once for every tap, whatever the
            // branch did.
            @Override
            public final void onItemClick(int i, @NotNull PaintingTaskBrief paintingTaskBrief) {
                KotlinIntrinsics.checkNotNullParameter(paintingTaskBrief, "task");
                handleClick:
                {
                    // The order matters. An app row (the highlight's recommend list holds them)
                    // opens its app, as the library does. A finished task goes to the detail dialog
                    // before any unlock rule runs. An unlocked Halloween task opens before its
                    // diamond price is looked at, so the price is not asked for again.
                    if (AppRow.open(ThemeDetailActivity.this, paintingTaskBrief)) {
                        break handleClick;
                    }
                    if (paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                        showTaskDetail(paintingTaskBrief.getId());
                        break handleClick;
                    }
                    if (paintingTaskBrief.isCertainTask("Halloween")) {
                        BillingViewModel billing = ThemeDetailActivity.this.billingViewModel;
                        if (billing == null) {
                            KotlinIntrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                            throw null;
                        }
                        // A locked Halloween task is not stopped here; it falls through to the
                        // price and ad rules below.
                        if (billing.isHalloweenUnlocked()) {
                            ThemeDetailActivity.this.openTask(paintingTaskBrief, true);
                            break handleClick;
                        }
                    }
                    if (paintingTaskBrief.getDiamondPrice() > 0) {
                        // Linear search of the diamond unlock records by task id. An empty list
                        // skips the loop and leaves z false.
                        List<UnlockTaskInfo> list2 = ThemeDetailActivity.this.unlockedTasks;
                        boolean z = false;
                        if (!(list2 instanceof Collection) || !list2.isEmpty()) {
                            Iterator<UnlockTaskInfo> it = list2.iterator();
                            while (it.hasNext()) {
                                if (KotlinIntrinsics.areEqual(it.next().taskId, paintingTaskBrief.getId())) {
                                    z = true;
                                    break;
                                }
                            }
                        }
                        if (z) {
                            ThemeDetailActivity.this.openTask(paintingTaskBrief, true);
                        } else {
                            // The price that is checked and charged is halved with integer
                            // division when half price is on, so a price of 1 becomes 0.
                            int diamondPrice = ThemeDetailActivity.this.halfPriceEnabled ? paintingTaskBrief.getDiamondPrice() / 2 : paintingTaskBrief.getDiamondPrice();
                            DiamondViewModel diamonds = ThemeDetailActivity.this.diamondViewModel;
                            // A null diamond model counts as not enough diamonds.
                            if (diamonds != null && diamonds.hasEnoughDiamonds(diamondPrice)) {
                                ThemeDetailActivity.showDiamondConfirm(ThemeDetailActivity.this, diamondPrice, paintingTaskBrief);
                            } else {
                                // When the store may be shown, it opens first; the
                                // not-enough-diamonds toast appears either way.
                                if (PurchaseDialog.Companion.shouldShow(ThemeDetailActivity.this)) {
                                    FragmentManager supportFragmentManager = ThemeDetailActivity.this.getSupportFragmentManager();
                                    StoreDialogHelper.showStoreDialog(supportFragmentManager, "this@ThemeDetailActivity.supportFragmentManager", "purchase", supportFragmentManager, "promotion_store_dialog");
                                }
                                ToastUtils.Companion.makeText(ThemeDetailActivity.this, com.paint.by.numbers.color.fun.R.string.diamond_insufficient, 1).show();
                            }
                        }
                    } else if (AdConfig.INSTANCE.isAdEnabled() && !ThemeDetailActivity.this.hasShownEnterAd(paintingTaskBrief.getId(), false)) {
                        // Reached only when ads are on and the enter ad is not recorded;
                        // hasShownEnterAd with false is false whenever enter-ad tracking is off. A
                        // task with subscript 6 sends users who are not VIP to the weekly
                        // promotion first.
                        if (paintingTaskBrief.getSubScript() == 6) {
                            // isAdEnabled is already true on this path, so VIP status alone
                            // decides here, and a VIP user falls through to the rules below.
                            if (AdConfig.INSTANCE.isAdEnabled() && !AppSettings.isVip) {
                                Intent intent = ChristmasPromotionActivity.LaunchIntentFactory.createIntent(ThemeDetailActivity.this, false, "4.99usd_week", null, "vip", 48);
                                // Once subscribed, the promotion answers OK and the picture opens.
                                ThemeDetailActivity.this.pendingBrief = paintingTaskBrief;
                                // 104 is the request code that onActivityResult checks before
                                // opening pendingBrief.
                                ThemeDetailActivity.this.startActivityForResult(intent, 104);
                                break handleClick;
                            }
                        }
                        // Passing true reads the stored set even when tracking is off. The outer
                        // test already required the id to be absent while tracking is on, so this
                        // branch can only pass when tracking is off, the id was saved earlier and
                        // the remote continue-ad switch is on.
                        if (FirebaseRemoteConfigManager.Companion.getInstance(ThemeDetailActivity.this).isContinueAdEnabled() && ThemeDetailActivity.this.hasShownEnterAd(paintingTaskBrief.getId(), true)) {
                            RewardAdManager rewardAdManager = RewardAdManager.INSTANCE;
                            // A ready continue ad plays with ContinueAdListener; without one, the
                            // task opens at once instead of waiting.
                            if (RewardAdManager.isAdReady("continue")) {
                                rewardAdManager.showAd(new ContinueAdListener(ThemeDetailActivity.this, paintingTaskBrief), "continue", false);
                            } else {
                                ThemeDetailActivity.this.openTask(paintingTaskBrief, true);
                            }
                        } else {
                            String placement = ThemeDetailActivity.this.getUnlockAdPlacement(paintingTaskBrief);
                            // When the unlock policy says this placement needs no ad now, the task
                            // opens straight away.
                            if (!AdUnlockPolicy.needsAd(ThemeDetailActivity.this, placement, true)) {
                                ThemeDetailActivity.this.openTask(paintingTaskBrief, true);
                            } else {
                                // A ready ad plays directly only when the unlock-image dialog is
                                // off and the user holds no ad ticket; in every other case the
                                // unlock dialog below is shown.
                                if (!RewardLoadingDialog.UnlockHelper.isUnlockImageDialogEnabled(ThemeDetailActivity.this) && ThemeDetailActivity.this.isUnlockAdReady()) {
                                    AdTicketViewModel ticketViewModel = ThemeDetailActivity.this.adTicketViewModel;
                                    if (ticketViewModel == null) {
                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                                        throw null;
                                    }
                                    if (!ticketViewModel.hasTicket()) {
                                        ThemeDetailActivity.this.logTaskEvent(paintingTaskBrief.getId());
                                        // Picks the ad backend by the same switch that
                                        // isUnlockAdReady used to check readiness.
                                        if (RewardAds.useRewardManager("unlock")) {
                                            ThemeDetailActivity activity3 = ThemeDetailActivity.this;
                                            activity3.showRewardVideoUnlock(activity3, paintingTaskBrief);
                                            break handleClick;
                                        }
                                        ThemeDetailActivity activity4 = ThemeDetailActivity.this;
                                        activity4.showAdmobUnlock(activity4, paintingTaskBrief);
                                        break handleClick;
                                    }
                                }
                                // The task is marked before the dialog opens, so it stays marked
                                // even if the dialog is closed without watching.
                                ThemeDetailActivity.this.logTaskEvent(paintingTaskBrief.getId());
                                FragmentManager supportFragmentManager2 = ThemeDetailActivity.this.getSupportFragmentManager();
                                KotlinIntrinsics.checkNotNullExpressionValue(supportFragmentManager2, "this@ThemeDetailActivity.supportFragmentManager");
                                RewardLoadingDialog newInstance = RewardLoadingDialog.UnlockHelper.newInstance("unlock_pics");
                                newInstance.listener = new UnlockPicsDialogListener(ThemeDetailActivity.this, paintingTaskBrief, supportFragmentManager2);
                                newInstance.show(supportFragmentManager2, "watch_ad_to_unlock");
                            }
                        }
                    } else {
                        // With ads off, or with an enter ad already recorded for it, a free task
                        // opens directly.
                        ThemeDetailActivity.this.openTask(paintingTaskBrief, true);
                    }
                }
                // Three click events follow: a theme-keyed image click with the card name, a
                // generic image click from the module, and the per-image counter.
                String themeID = ThemeDetailActivity.this.getThemeId();
                Bundle b2 = BundleFactory.bundleOf("themeKey", themeID);
                b2.putString("cardName", paintingTaskBrief.getId());
                Analytics.Companion.logEvent(b2, "Theme_Image_onClick");
                Bundle b3 = new Bundle();
                b3.putString("from", "module");
                Analytics.Companion.logEvent(b3, "Image_onClick");
                Analytics.Companion.logImageClick(paintingTaskBrief.getId());
            }

            @Override
            public final void onCollect(@NotNull PaintingTaskBrief paintingTaskBrief) {
            }

            @Override
            public final void onReplaceFinished() {
            }

            @Override
            public final void onExplorerItemClick(int i, @NotNull PaintingTaskBrief paintingTaskBrief) {
                KotlinIntrinsics.checkNotNullParameter(paintingTaskBrief, "task");
                if (paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                    showTaskDetail(paintingTaskBrief.getId());
                } else if (paintingTaskBrief.getDiamondPrice() > 0) {
                    List<UnlockTaskInfo> list2 = ThemeDetailActivity.this.unlockedTasks;
                    boolean z = false;
                    if (!(list2 instanceof Collection) || !list2.isEmpty()) {
                        Iterator<UnlockTaskInfo> it = list2.iterator();
                        while (it.hasNext()) {
                            if (KotlinIntrinsics.areEqual(it.next().taskId, paintingTaskBrief.getId())) {
                                z = true;
                                break;
                            }
                        }
                    }
                    // A priced task opens when it is already bought or already in progress; only a
                    // task in neither state asks for diamonds.
                    if (!z && paintingTaskBrief.getExecuteStatus() != ExecuteStatus.Processing) {
                        int diamondPrice = ThemeDetailActivity.this.halfPriceEnabled ? paintingTaskBrief.getDiamondPrice() / 2 : paintingTaskBrief.getDiamondPrice();
                        DiamondViewModel diamonds = ThemeDetailActivity.this.diamondViewModel;
                        if (diamonds != null && diamonds.hasEnoughDiamonds(diamondPrice)) {
                            ThemeDetailActivity.showDiamondConfirm(ThemeDetailActivity.this, diamondPrice, paintingTaskBrief);
                        } else {
                            if (PurchaseDialog.Companion.shouldShow(ThemeDetailActivity.this)) {
                                FragmentManager supportFragmentManager = ThemeDetailActivity.this.getSupportFragmentManager();
                                StoreDialogHelper.showStoreDialog(supportFragmentManager, "this@ThemeDetailActivity.supportFragmentManager", "purchase", supportFragmentManager, "promotion_store_dialog");
                            }
                            ToastUtils.Companion.makeText(ThemeDetailActivity.this, com.paint.by.numbers.color.fun.R.string.diamond_insufficient, 1).show();
                        }
                    } else {
                        ThemeDetailActivity.this.openTask(paintingTaskBrief, true);
                    }
                } else if (AdConfig.INSTANCE.isAdEnabled() && !ThemeDetailActivity.this.hasShownEnterAd(paintingTaskBrief.getId(), false)) {
                    ThemeDetailActivity activity2 = ThemeDetailActivity.this;
                    // With previews on, a task with a recorded enter ad goes to the preview, or
                    // opens without the preview check if it is in progress; a task without one
                    // goes to the watch-ad flow.
                    if (NetworkUtils.isTaskPreviewEnabled() && activity2.autoUnlockEnabled) {
                        if (activity2.hasShownEnterAd(paintingTaskBrief.getId(), false)) {
                            if (paintingTaskBrief.getExecuteStatus() != ExecuteStatus.Processing) {
                                ThemeDetailActivity activity3 = ThemeDetailActivity.this;
                                ThemeDetailActivity$PageListener listener = activity3.pageListener;
                                activity3.openFallbackTask(paintingTaskBrief);
                            } else {
                                ThemeDetailActivity.this.openTask(paintingTaskBrief, false);
                            }
                        } else {
                            ThemeDetailActivity.showWatchAdUnlock(ThemeDetailActivity.this, paintingTaskBrief);
                        }
                    } else {
                        // With previews off, a task not in progress goes to the preview, while one
                        // in progress must pass the watch-ad flow.
                        if (paintingTaskBrief.getExecuteStatus() != ExecuteStatus.Processing) {
                            ThemeDetailActivity activity4 = ThemeDetailActivity.this;
                            ThemeDetailActivity$PageListener listener2 = activity4.pageListener;
                            activity4.openFallbackTask(paintingTaskBrief);
                        } else {
                            ThemeDetailActivity.showWatchAdUnlock(ThemeDetailActivity.this, paintingTaskBrief);
                        }
                    }
                } else {
                    // With ads off, or an enter ad recorded: a task not in progress goes to the
                    // preview. A task in progress goes to openTask, which skips its own preview
                    // because the status is Processing.
                    if (paintingTaskBrief.getExecuteStatus() != ExecuteStatus.Processing) {
                        ThemeDetailActivity activity5 = ThemeDetailActivity.this;
                        ThemeDetailActivity$PageListener listener3 = activity5.pageListener;
                        activity5.openFallbackTask(paintingTaskBrief);
                    } else {
                        ThemeDetailActivity.this.openTask(paintingTaskBrief, true);
                    }
                }
                // The explorer event puts the theme id under both the module and the theme key,
                // then logs the same generic and per-image events as the main grid.
                String themeID = ThemeDetailActivity.this.getThemeId();
                Bundle bundle = new Bundle();
                bundle.putString("cardName", paintingTaskBrief.getId());
                bundle.putString("moduleName", themeID);
                bundle.putString("themeName", themeID);
                Analytics.Companion.logEvent(bundle, "Explorer_Image_onClick");
                Bundle b2 = new Bundle();
                b2.putString("from", "module");
                Analytics.Companion.logEvent(b2, "Image_onClick");
                Analytics.Companion.logImageClick(paintingTaskBrief.getId());
            }

            // Refuses the detail dialog for a task that is still processing. The dialog is not
            // cancelable, so back presses and outside taps do not dismiss it.
            public final void showTaskDetail(String str) {
                if (ThemeDetailActivity.this.processingTaskIds.contains(str)) {
                    LogHelper.logConcat("Task ", str, " is in processing.", "ThemeDetailActivity");
                    return;
                }
                TaskDetailDialog a2 = TaskDetailDialog.Companion.newInstance(str, null);
                a2.setCancelable(false);
                FragmentManager supportFragmentManager = ThemeDetailActivity.this.getSupportFragmentManager();
                KotlinIntrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                a2.show(supportFragmentManager, "task_detail_dialog");
            }

            // Drops a null intent; any other is reported to the brand-safety helper and then
            // started.
            public static void safedk_Context_startActivity(Context context, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                BrandSafetyUtils.detectAdClick(intent, "bolts");
                context.startActivity(intent);
            }
        };
        this.pageListener = new ThemeDetailActivity$PageListener();
    }

    /**
     * Sends the range of fully visible positions to the adapter's preview range. A staggered grid
     * reports one position per span, so the range runs from the smallest first to the largest
     * last: firsts [3, 2] and lasts [9, 10] give 2 to 10. Other managers give -1, and -1 at either
     * end skips the update.
     */
    public static final void updateVisibleItems(ThemeDetailActivity themeDetailActivity) {
        int i;
        int findLastCompletelyVisibleItemPosition;
        RecyclerView recyclerView = themeDetailActivity.taskList;
        if (recyclerView == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            Integer first = ArrayUtils.minOrNull(staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null));
            i = first != null ? first.intValue() : -1;
            Integer last = ArrayUtils.maxOrNull(staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null));
            if (last != null) {
                findLastCompletelyVisibleItemPosition = last.intValue();
            } else {
                findLastCompletelyVisibleItemPosition = -1;
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int findFirstCompletelyVisibleItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            findLastCompletelyVisibleItemPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
            i = findFirstCompletelyVisibleItemPosition;
        } else {
            findLastCompletelyVisibleItemPosition = -1;
            i = -1;
        }
        if (i != -1 && findLastCompletelyVisibleItemPosition != -1) {
            RecyclerView recyclerView2 = themeDetailActivity.taskList;
            if (recyclerView2 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                throw null;
            }
            RecyclerView.Adapter adapter = recyclerView2.getAdapter();
            // The adapter is fetched again from the view, and one of another type is skipped
            // instead of cast.
            PaintingTaskListAdapter paintingTaskListAdapter = adapter instanceof PaintingTaskListAdapter ? (PaintingTaskListAdapter) adapter : null;
            if (paintingTaskListAdapter != null) {
                paintingTaskListAdapter.updatePreviewRange(i, findLastCompletelyVisibleItemPosition);
            }
        }
    }

    /**
     * Runs the ad unlock decision also found at the end of onItemClick. Here a ready ad goes
     * through unlockByRewardAd, which picks between the interstitial, reward manager and
     * rewarded-ad routes.
     */
    public static final void showWatchAdUnlock(ThemeDetailActivity themeDetailActivity, PaintingTaskBrief paintingTaskBrief) {
        String placement = themeDetailActivity.getUnlockAdPlacement(paintingTaskBrief);
        if (!AdUnlockPolicy.needsAd(themeDetailActivity, placement, true)) {
            themeDetailActivity.openTask(paintingTaskBrief, true);
            return;
        }
        if (!RewardLoadingDialog.UnlockHelper.isUnlockImageDialogEnabled(themeDetailActivity) && themeDetailActivity.isUnlockAdReady()) {
            AdTicketViewModel ticketViewModel = themeDetailActivity.adTicketViewModel;
            if (ticketViewModel == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                throw null;
            }
            // Holding a ticket sends the user to the dialog even when an ad is ready.
            if (!ticketViewModel.hasTicket()) {
                themeDetailActivity.logTaskEvent(paintingTaskBrief.getId());
                themeDetailActivity.unlockByRewardAd(paintingTaskBrief);
                return;
            }
        }
        themeDetailActivity.logTaskEvent(paintingTaskBrief.getId());
        FragmentManager supportFragmentManager = themeDetailActivity.getSupportFragmentManager();
        KotlinIntrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        RewardLoadingDialog newInstance = RewardLoadingDialog.UnlockHelper.newInstance("unlock_pics");
        newInstance.listener = new UnlockPicsDialogListener(themeDetailActivity, paintingTaskBrief, supportFragmentManager);
        newInstance.show(supportFragmentManager, "watch_ad_to_unlock");
    }

    /**
     * The confirm dialog and DiamondUnlockListener both receive the price already halved by the
     * caller, so the amount shown matches the amount acted on.
     */
    public static final void showDiamondConfirm(ThemeDetailActivity themeDetailActivity, int i, PaintingTaskBrief paintingTaskBrief) {
        DiamondConfirmDialog a2 = DiamondConfirmDialog.Companion.newInstance(i);
        a2.listener = new DiamondUnlockListener(themeDetailActivity, i, paintingTaskBrief);
        FragmentManager supportFragmentManager = themeDetailActivity.getSupportFragmentManager();
        KotlinIntrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        a2.show(supportFragmentManager, "diamond_confirm");
    }

    /**
     * Placement name for the unlock policy: animated tasks first, then the remote
     * interstitial-unlock switch, otherwise the special card placement. The same name goes to
     * needsAd before an ad and to onAdWatched after the reward, so both count against one
     * placement.
     */
    public final String getUnlockAdPlacement(PaintingTaskBrief paintingTaskBrief) {
        if (paintingTaskBrief.isAnimTask()) {
            return "ad_unlock_anim";
        }
        if (FirebaseRemoteConfigManager.Companion.getDefault().isInterstitialUnlockEnabled()) {
            return "ad_unlock_inter";
        }
        return "ad_special_card";
    }

    /**
     * Null when the activity was started without the extra. Callers that need a string substitute
     * an empty one.
     */
    public final String getThemeId() {
        return getIntent().getStringExtra("extra_theme_id");
    }

    /**
     * Opens a task once access is granted. With previews on and z true, a task not in progress
     * goes to the preview and nothing else runs. Otherwise a task in processingTaskIds is refused
     * and the open is recorded. Then the first matching screen starts: jigsaw, the new painting
     * page, or the legacy painting activity.
     */
    public final void openTask(@NotNull PaintingTaskBrief paintingTaskBrief, boolean z) {
        KotlinIntrinsics.checkNotNullParameter(paintingTaskBrief, "task");
        if (NetworkUtils.isTaskPreviewEnabled() && this.autoUnlockEnabled && z && paintingTaskBrief.getExecuteStatus() != ExecuteStatus.Processing) {
            openFallbackTask(paintingTaskBrief);
            return;
        }
        String id = paintingTaskBrief.getId();
        if (this.processingTaskIds.contains(id)) {
            LogHelper.logConcat("Task ", id, " is in processing.", "ThemeDetailActivity");
            return;
        }
        ThemeTasksViewModel themeTasksViewModel = this.model;
        if (themeTasksViewModel == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        // Recorded before the launch and for every kind of launch, so jigsaw and new-page opens
        // are counted too.
        ThemeTasksViewModel.onTaskOpened(themeTasksViewModel, paintingTaskBrief.getId());
        if (paintingTaskBrief.isJigsaw()) {
            String id2 = paintingTaskBrief.getId();
            paintingTaskBrief.getJigsawIsRotate();
            TaskLaunchHelper.startJigsaw(this, id2, "theme_detail");
            return;
        }
        if (NetworkUtils.isNewPaintingPageEnabled()) {
            String id3 = paintingTaskBrief.getId();
            String themeId2 = getThemeId();
            PaintingLauncher.startPainting(this, id3, "theme_detail", themeId2 == null ? "" : themeId2, "", "", "", "");
            return;
        }
        String themeId = getThemeId();
        safedk_Context_startActivity(this, PaintingTaskActivity.createIntent(this, paintingTaskBrief, "theme_detail", themeId == null ? "" : themeId));
        // Set only for the legacy activity. The list callbacks compare it with the first grid item
        // after the list refreshes.
        this.pendingTaskId = id;
    }

    /**
     * Tells whether the task id is in the stored set of tasks that showed an enter ad. With
     * tracking off, it returns false unless z is true, and z true reads the set regardless.
     */
    public final boolean hasShownEnterAd(@NotNull String str, boolean z) {
        KotlinIntrinsics.checkNotNullParameter(str, "taskId");
        if (!AppSettings.trackEnterAd && !z) {
            return false;
        }
        return PrefsUtils.getStringSet(this, "prefTaskIdSetShownEnterAd").contains(str);
    }

    /**
     * Readiness comes from whichever backend the unlock placement uses: the reward manager, or
     * rewarded ads with the fragment's unlock locations.
     */
    public final boolean isUnlockAdReady() {
        return RewardAds.useRewardManager("unlock") ? RewardAdManager.isAdReady("unlock") : RewardAds.isRewardedAdLoaded(this, PaintingTaskListFragment.unlockAdLocations);
    }

    /**
     * Three routes. With the reward manager and the remote interstitial-unlock switch on, an
     * UnlockAdListener ad plays now or after a timed wait. With that switch off,
     * showRewardVideoUnlock runs. Without the reward manager, a rewarded ad plays, and its close
     * opens the task only if onRewarded fired first.
     */
    public final void unlockByRewardAd(PaintingTaskBrief task) {
        if (RewardAds.useRewardManager("unlock")) {
            if (FirebaseRemoteConfigManager.Companion.getInstance(this).isInterstitialUnlockEnabled()) {
                KotlinIntrinsics.checkNotNullParameter(task, "task");
                UnlockAdListener unlockAdListener = new UnlockAdListener(this, task, this);
                RewardAdManager rewardAdManager = RewardAdManager.INSTANCE;
                if (RewardAdManager.isAdReady("unlock")) {
                    rewardAdManager.showAd(unlockAdListener, "unlock", false);
                } else {
                    // An ad that is not ready is preloaded and waited for with a 7000 ms limit and
                    // a 700 ms tick, with the loading view shown during the wait.
                    RewardAdManager.preload(this, "unlock");
                    long j = this.timeoutMillis;
                    long j2 = j / 10;
                    (this.adTimer = new UnlockAdTimer(this, unlockAdListener, this, j, j2)).start();
                    showLoadingAd(true);
                }
            } else {
                showRewardVideoUnlock(this, task);
            }
        } else {
            RewardAds.showRewardedAd(this, "unlock", adLocationUnlocks, new AdManager.AdListener() {
                // Set in onRewarded and read in onAdClosed, so closing the ad before the reward
                // opens nothing.
                public boolean rewarded;

                @Override
                public final void onAdClosed() {
                    ThemeDetailActivity.this.showLoadingAd(false);
                    if (rewarded) {
                        String placement = ThemeDetailActivity.this.getUnlockAdPlacement(task);
                        // The unlock policy learns of the watched ad only on a close that follows
                        // a reward.
                        AdUnlockPolicy.onAdWatched(placement);
                        ThemeDetailActivity.this.openTask(task, true);
                    }
                }

                @Override
                public final void onRewarded(int i, @Nullable String str) {
                    rewarded = true;
                    // The enter ad is stored as soon as the reward arrives, before the close, so
                    // later taps see it.
                    ThemeDetailActivity.this.saveEnterAdShown(task.getId(), false);
                }
            });
        }
    }

    /**
     * Marks the task in the model's repository; the click paths call it just before an unlock ad
     * or the unlock dialog.
     */
    public final void logTaskEvent(@NotNull String str) {
        KotlinIntrinsics.checkNotNullParameter(str, "taskId");
        ThemeTasksViewModel themeTasksViewModel = this.model;
        if (themeTasksViewModel == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        TaskUnlockRecorder.markTask(themeTasksViewModel.repository, str);
    }

    /**
     * Asks the model to reload, passing whether a theme id is present. This matches the choice of
     * observer made in onCreate.
     */
    public final void loadThemeData() {
        String themeId = getThemeId();
        ThemeTasksViewModel themeTasksViewModel = this.model;
        if (themeTasksViewModel == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        themeTasksViewModel.loadTasks(!TextUtils.isEmpty(themeId));
    }

    /**
     * Resumes the promotion path. Only result OK (-1) for request 104 with a pending task opens
     * it. The field is cleared before openTask, so a repeated result cannot open the task twice.
     */
    @Override
    public final void onActivityResult(int i, int i2, @Nullable Intent intent) {
        PaintingTaskBrief paintingTaskBrief;
        super.onActivityResult(i, i2, intent);
        if (i2 != -1 || i != 104 || (paintingTaskBrief = this.pendingBrief) == null) {
            return;
        }
        this.pendingBrief = null;
        openTask(paintingTaskBrief, true);
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        String themeId = getThemeId();
        // Without a theme id the screen finishes before any view or model is set up, so every
        // late-set field stays null.
        if (themeId == null) {
            finish();
            return;
        }
        setContentView(com.paint.by.numbers.color.fun.R.layout.activity_theme_datail);
        this.containerLayout = (ViewGroup) findViewById(com.paint.by.numbers.color.fun.R.id.cl_container);
        View findViewById = findViewById(com.paint.by.numbers.color.fun.R.id.long_click_container);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.long_click_container)");
        this.longClickContainer = (ViewGroup) findViewById;
        this.notHighlightArea = findViewById(com.paint.by.numbers.color.fun.R.id.not_highlight_area);
        this.notHighlightAreaBody = findViewById(com.paint.by.numbers.color.fun.R.id.not_highlight_area_body);
        View findViewById2 = findViewById(com.paint.by.numbers.color.fun.R.id.tv_title);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_title)");
        this.titleView = (AppCompatTextView) findViewById2;
        View findViewById3 = findViewById(com.paint.by.numbers.color.fun.R.id.tv_description);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tv_description)");
        this.descriptionView = (AppCompatTextView) findViewById3;
        View findViewById4 = findViewById(com.paint.by.numbers.color.fun.R.id.tv_duration);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.tv_duration)");
        this.durationView = (AppCompatTextView) findViewById4;
        View findViewById5 = findViewById(com.paint.by.numbers.color.fun.R.id.iv_duration);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.iv_duration)");
        this.durationIcon = (AppCompatImageView) findViewById5;
        View findViewById6 = findViewById(com.paint.by.numbers.color.fun.R.id.iv_banner);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.iv_banner)");
        this.bannerImage = (AppCompatImageView) findViewById6;
        View findViewById7 = findViewById(com.paint.by.numbers.color.fun.R.id.iv_gift);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.iv_gift)");
        this.giftImage = (AppCompatImageView) findViewById7;
        View findViewById8 = findViewById(com.paint.by.numbers.color.fun.R.id.tv_reward);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.tv_reward)");
        this.rewardLabel = (AppCompatTextView) findViewById8;
        View findViewById9 = findViewById(com.paint.by.numbers.color.fun.R.id.cl_reward_1);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(R.id.cl_reward_1)");
        this.rewardContainer1 = (ConstraintLayout) findViewById9;
        View findViewById10 = findViewById(com.paint.by.numbers.color.fun.R.id.iv_reward_1);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(R.id.iv_reward_1)");
        this.rewardIcon1 = (AppCompatImageView) findViewById10;
        View findViewById11 = findViewById(com.paint.by.numbers.color.fun.R.id.tv_reward_count_1);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(R.id.tv_reward_count_1)");
        this.rewardCount1 = (AppCompatTextView) findViewById11;
        View findViewById12 = findViewById(com.paint.by.numbers.color.fun.R.id.cl_reward_2);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(R.id.cl_reward_2)");
        this.rewardContainer2 = (ConstraintLayout) findViewById12;
        View findViewById13 = findViewById(com.paint.by.numbers.color.fun.R.id.iv_reward_2);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(R.id.iv_reward_2)");
        this.rewardIcon2 = (AppCompatImageView) findViewById13;
        View findViewById14 = findViewById(com.paint.by.numbers.color.fun.R.id.tv_reward_count_2);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(R.id.tv_reward_count_2)");
        this.rewardCount2 = (AppCompatTextView) findViewById14;
        // Dark flavors get a white title and duration, a description at about 60 percent white
        // (alpha 0x99), and the dark clock and reward drawables. Other flavors get the black and
        // light counterparts.
        if (darkTheme) {
            TextView textView = this.titleView;
            if (textView == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("tvTitle");
                throw null;
            }
            textView.setTextColor(-1);
            TextView textView2 = this.descriptionView;
            if (textView2 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("tvDescription");
                throw null;
            }
            textView2.setTextColor(Color.parseColor("#99FFFFFF"));
            TextView textView3 = this.durationView;
            if (textView3 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("tvDuration");
                throw null;
            }
            textView3.setTextColor(-1);
            AppCompatImageView appCompatImageView = this.durationIcon;
            if (appCompatImageView == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("ivDuration");
                throw null;
            }
            appCompatImageView.setImageResource(com.paint.by.numbers.color.fun.R.drawable.ic_theme_clock_dark);
            ConstraintLayout constraintLayout = this.rewardContainer1;
            if (constraintLayout == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("clReward1");
                throw null;
            }
            constraintLayout.setBackgroundResource(com.paint.by.numbers.color.fun.R.drawable.bg_theme_reward_dark);
            ConstraintLayout constraintLayout2 = this.rewardContainer2;
            if (constraintLayout2 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("clReward2");
                throw null;
            }
            constraintLayout2.setBackgroundResource(com.paint.by.numbers.color.fun.R.drawable.bg_theme_reward_dark);
            TextView textView4 = this.rewardCount1;
            if (textView4 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("tvReward1");
                throw null;
            }
            textView4.setTextColor(getColorStateList(com.paint.by.numbers.color.fun.R.color.theme_reward_test_color_dark));
            TextView textView5 = this.rewardCount2;
            if (textView5 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("tvReward2");
                throw null;
            }
            textView5.setTextColor(getColorStateList(com.paint.by.numbers.color.fun.R.color.theme_reward_test_color_dark));
        } else {
            TextView textView6 = this.titleView;
            if (textView6 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("tvTitle");
                throw null;
            }
            textView6.setTextColor(-16777216);
            TextView textView7 = this.descriptionView;
            if (textView7 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("tvDescription");
                throw null;
            }
            textView7.setTextColor(Color.parseColor("#99000000"));
            TextView textView8 = this.durationView;
            if (textView8 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("tvDuration");
                throw null;
            }
            textView8.setTextColor(-16777216);
            AppCompatImageView appCompatImageView2 = this.durationIcon;
            if (appCompatImageView2 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("ivDuration");
                throw null;
            }
            appCompatImageView2.setImageResource(com.paint.by.numbers.color.fun.R.drawable.ic_theme_clock_light);
            ConstraintLayout constraintLayout3 = this.rewardContainer1;
            if (constraintLayout3 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("clReward1");
                throw null;
            }
            constraintLayout3.setBackgroundResource(com.paint.by.numbers.color.fun.R.drawable.bg_theme_reward_light);
            ConstraintLayout constraintLayout4 = this.rewardContainer2;
            if (constraintLayout4 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("clReward2");
                throw null;
            }
            constraintLayout4.setBackgroundResource(com.paint.by.numbers.color.fun.R.drawable.bg_theme_reward_light);
            TextView textView9 = this.rewardCount1;
            if (textView9 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("tvReward1");
                throw null;
            }
            textView9.setTextColor(getColorStateList(com.paint.by.numbers.color.fun.R.color.theme_reward_test_color_light));
            TextView textView10 = this.rewardCount2;
            if (textView10 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("tvReward2");
                throw null;
            }
            textView10.setTextColor(getColorStateList(com.paint.by.numbers.color.fun.R.color.theme_reward_test_color_light));
        }
        View findViewById15 = findViewById(com.paint.by.numbers.color.fun.R.id.task_list);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById15, "findViewById(R.id.task_list)");
        this.taskList = (RecyclerView) findViewById15;
        Context applicationContext = getApplicationContext();
        KotlinIntrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        String adapterThemeId = getThemeId();
        Boolean enableCollect = FeatureConfig.INSTANCE.getEnableCollect();
        KotlinIntrinsics.checkNotNullExpressionValue(enableCollect, "enableCollect");
        // The adapter is built with the application context and the theme id. The shared listener
        // is attached before the adapter is set on the list, so no click arrives without it.
        PaintingTaskListAdapter b2 = TaskAdapterFactory.create(applicationContext, 0, adapterThemeId, this, enableCollect);
        this.paintingTaskAdapter = b2;
        b2.setActionListener(this.taskClickListener);
        // The adapter builds its own layout manager. updateVisibleItems later inspects that
        // manager by type.
        RecyclerView.LayoutManager createLayoutManager = b2.createLayoutManager(b2, true, false);
        RecyclerView recyclerView = this.taskList;
        if (recyclerView == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.setLayoutManager(createLayoutManager);
        RecyclerView recyclerView2 = this.taskList;
        if (recyclerView2 == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        PaintingTaskListAdapter paintingTaskListAdapter2 = this.paintingTaskAdapter;
        if (paintingTaskListAdapter2 == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        recyclerView2.setAdapter(paintingTaskListAdapter2);
        RecyclerView recyclerView3 = this.taskList;
        if (recyclerView3 == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        PaintingTaskListAdapter paintingTaskListAdapter3 = this.paintingTaskAdapter;
        if (paintingTaskListAdapter3 == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
            throw null;
        }
        Resources resources = getResources();
        KotlinIntrinsics.checkNotNullExpressionValue(resources, "resources");
        recyclerView3.addItemDecoration(paintingTaskListAdapter3.createItemDecoration(resources));
        RecyclerView recyclerView4 = this.taskList;
        if (recyclerView4 == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView4.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public final void onScrollStateChanged(@NotNull RecyclerView recyclerView5, int i) {
                KotlinIntrinsics.checkNotNullParameter(recyclerView5, "recyclerView");
                super.onScrollStateChanged(recyclerView5, i);
                // State 0 is SCROLL_STATE_IDLE, so the preview range is recomputed only when
                // scrolling stops, not on every scrolled frame.
                if (i == 0) {
                    ThemeDetailActivity.updateVisibleItems(ThemeDetailActivity.this);
                }
            }
        });
        Application application = getApplication();
        KotlinIntrinsics.checkNotNullExpressionValue(application, "application");
        // The theme id is non-null here because the null case returned above.
        ThemeTasksViewModelFactory modelFactory = new ThemeTasksViewModelFactory(application, themeId, 1);
        ViewModelStore viewModelStore = getViewModelStore();
        this.model = new ViewModelProvider(viewModelStore, modelFactory).get(ThemeTasksViewModel.class);
        // A non-empty id observes that theme's task list; an empty id observes all tasks through a
        // different observer.
        if (!TextUtils.isEmpty(themeId)) {
            ThemeTasksViewModel themeTasksViewModel = this.model;
            if (themeTasksViewModel == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            ((MutableLiveData) themeTasksViewModel.themeTasks.getValue()).observe(this, new ThemeTaskListObserver(1, this, themeId));
        } else {
            ThemeTasksViewModel themeTasksViewModel2 = this.model;
            if (themeTasksViewModel2 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            themeTasksViewModel2.getAllTasks().observe(this, new ThemeDetailObserver(this, 0));
        }
        Application application2 = getApplication();
        KotlinIntrinsics.checkNotNullExpressionValue(application2, "this.application");
        RewardStateViewModelFactory rewardFactory = new RewardStateViewModelFactory(application2);
        ViewModelStore viewModelStore2 = getViewModelStore();
        (this.rewardViewModel = new ViewModelProvider(viewModelStore2, rewardFactory).get(RewardStateViewModel.class)).getState().observe(this, new ThemeStateObserver(this, 0));
        Application application3 = getApplication();
        KotlinIntrinsics.checkNotNullExpressionValue(application3, "application");
        DiamondViewModelFactory diamondFactory = new DiamondViewModelFactory(application3);
        // Scoped to this activity. ViewModelProvider(this) uses the same store that the
        // getViewModelStore calls above return.
        this.diamondViewModel = new ViewModelProvider(this, diamondFactory).get(DiamondViewModel.class);
        Application application4 = getApplication();
        KotlinIntrinsics.checkNotNullExpressionValue(application4, "application");
        AdTicketViewModelFactory ticketFactory = new AdTicketViewModelFactory(application4);
        this.adTicketViewModel = new ViewModelProvider(this, ticketFactory).get(AdTicketViewModel.class);
        new ViewModelProvider(this).get(SharedEventViewModel.class).events.observe(this, new SharedObserver(this, 7));
        View findViewById16 = findViewById(com.paint.by.numbers.color.fun.R.id.iv_back);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById16, "findViewById(R.id.iv_back)");
        ((AppCompatImageView) findViewById16).setOnClickListener(new SharedClickListener(this, 21));
        View findViewById17 = findViewById(com.paint.by.numbers.color.fun.R.id.loading);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById17, "findViewById(R.id.loading)");
        this.loadingView = (ProgressBar) findViewById17;
        View findViewById18 = findViewById(com.paint.by.numbers.color.fun.R.id.empty);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById18, "findViewById(R.id.empty)");
        this.emptyView = findViewById18;
        View findViewById19 = findViewById(com.paint.by.numbers.color.fun.R.id.loading_ad);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById19, "findViewById(R.id.loading_ad)");
        this.loadingAdView = (LoadingView) findViewById19;
        View findViewById20 = findViewById(com.paint.by.numbers.color.fun.R.id.collect_view);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById20, "findViewById(R.id.collect_view)");
        this.collectAnimation = (ItemClickCollectView) findViewById20;
        View findViewById21 = findViewById(com.paint.by.numbers.color.fun.R.id.refresh_layout);
        KotlinIntrinsics.checkNotNullExpressionValue(findViewById21, "findViewById(R.id.refresh_layout)");
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById21;
        this.swipeLayout = swipeRefreshLayout;
        // Pull to refresh runs a shared listener, and the indicator uses the accent color.
        swipeRefreshLayout.setOnRefreshListener(new SharedRefreshListener(this, 23));
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeLayout;
        if (swipeRefreshLayout2 == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        swipeRefreshLayout2.setColorSchemeColors(getResources().getColor(com.paint.by.numbers.color.fun.R.color.colorAccent));

        // Fills the header and reward views once the theme is loaded.
        final class ThemeUpdater extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                Theme theme = (Theme) o;
                KotlinIntrinsics.checkNotNullParameter(theme, "it");
                TextView title = ThemeDetailActivity.this.titleView;
                if (title == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                title.setText(theme.getTitle());
                TextView description = ThemeDetailActivity.this.descriptionView;
                if (description == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("tvDescription");
                    throw null;
                }
                description.setText(theme.getDescription());
                TextView duration = ThemeDetailActivity.this.durationView;
                if (duration == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("tvDuration");
                    throw null;
                }
                duration.setText(theme.getDisplayDuration());
                BillingViewModel billing = ThemeDetailActivity.this.billingViewModel;
                if (billing == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                    throw null;
                }
                // The reward list depends on three states read at this moment: not subscribed, no
                // ad ticket (a null ticket state counts as none), and whether the active card
                // event collects.
                boolean subscribed = billing.isSubscribed();
                AdTicketViewModel ticketViewModel = ThemeDetailActivity.this.adTicketViewModel;
                if (ticketViewModel == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("adTicketViewModel");
                    throw null;
                }
                Boolean ticketValue = (Boolean) ticketViewModel.ticketState.getValue();
                boolean hasTicket = ticketValue == null ? Boolean.FALSE : ticketValue;
                CardEventInfo activateEvent = CardEventInfo.Companion.getActivateEvent();
                boolean collecting = activateEvent != null ? activateEvent.isEnableCollecting() : false;
                ThemeDetailActivity.this.rewardList = theme.getRewardList(!subscribed, !hasTicket, collecting);
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                // updateRewardViews may start the reward screen, so every theme update can reach
                // that screen.
                activity.updateRewardViews(activity.rewardList, activity.rewardEnabled);
                // Glide refuses loads for a destroyed activity, so the banner load starts only
                // while the activity is alive.
                if (ActivityUtils.isAlive(ThemeDetailActivity.this)) {
                    Glide.with(ThemeDetailActivity.this).asBitmap().load(theme.getBannerImage())
                            .into(new BannerImageTarget(ThemeDetailActivity.this));
                }
                return Unit.INSTANCE;
            }

            public ThemeUpdater() {
                super(1);
            }
        }
        ThemeUpdater themeUpdater = new ThemeUpdater();
        String themeId2 = getThemeId();
        if (themeId2 != null) {
            Application application5 = getApplication();
            KotlinIntrinsics.checkNotNullExpressionValue(application5, "application");
            ThemeViewModelFactory themeFactory = new ThemeViewModelFactory(application5, themeId2);
            // LiveData delivers to a lifecycle owner only once it is started. ThemeUpdater
            // therefore runs after billingViewModel, assigned on the next statement, is set.
            new ViewModelProvider(this, themeFactory).get(ThemeViewModel.class).theme.observe(this, new SharedObserver(themeUpdater, 8));
        }
        (this.billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class)).subscriptionState.observe(this, new ThemeDetailObserver(this, 1));
        new ViewModelProvider(this).get(InventoryViewModel.class).getItems().observe(this, new ThemeStateObserver(this, 1));
        // The continue ad is preloaded only when its remote switch is on, the same switch
        // onItemClick checks before showing it.
        if (FirebaseRemoteConfigManager.Companion.getInstance(this).isContinueAdEnabled()) {
            RewardAdManager.preload(this, "continue");
        }
        Bundle showBundle = new Bundle();
        String themeId3 = getThemeId();
        showBundle.putString("themeKey", themeId3 == null ? "" : themeId3);
        Analytics.Companion.logEvent(showBundle, "Theme_DetailPage_show");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops a pending ad wait, so its tick and finish callbacks do not run after the screen is
        // destroyed.
        CountDownTimer countDownTimer = this.adTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.isResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // ORs in the layout-fullscreen, hide-navigation, fullscreen, layout-stable and
        // immersive-sticky flags on every resume, keeping whatever flags were already set.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | 1024 | 2 | 4 | 256 | 4096);
        this.isResumed = true;
        if (this.shouldReload) {
            loadThemeData();
        }
    }

    /**
     * true makes the ad loading view VISIBLE (0) and false makes it GONE (8).
     */
    public final void showLoadingAd(boolean z) {
        LoadingView loadingView = this.loadingAdView;
        if (loadingView != null) {
            loadingView.setVisibility((!z) ? 8 : 0);
        } else {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("loadingAdView");
            throw null;
        }
    }

    /**
     * Opens the task preview. The fragment manager is fetched only for its not-null check.
     */
    public final void openFallbackTask(PaintingTaskBrief paintingTaskBrief) {
        KotlinIntrinsics.checkNotNullExpressionValue(getSupportFragmentManager(), "supportFragmentManager");
        TaskLaunchHelper.showTaskPreview(paintingTaskBrief);
    }

    /**
     * Hides the list and the spinner, shows the empty view, stops the refresh indicator and leaves
     * pull to refresh enabled, so the user can retry.
     */
    public final void showEmptyState() {
        RecyclerView recyclerView = this.taskList;
        if (recyclerView == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.setVisibility(8);
        ProgressBar progressBar = this.loadingView;
        if (progressBar == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        progressBar.setVisibility(8);
        View view = this.emptyView;
        if (view == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("emptyView");
            throw null;
        }
        view.setVisibility(0);
        SwipeRefreshLayout swipeRefreshLayout = this.swipeLayout;
        if (swipeRefreshLayout == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        swipeRefreshLayout.setRefreshing(false);
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeLayout;
        if (swipeRefreshLayout2 == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        swipeRefreshLayout2.setEnabled(true);
        this.refreshing = false;
    }

    /**
     * Shows the list and hides the empty view. The spinner appears only for loads not started by
     * pull to refresh, which already shows its own indicator.
     */
    public final void showLoadingState() {
        RecyclerView recyclerView = this.taskList;
        if (recyclerView == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.setVisibility(0);
        View view = this.emptyView;
        if (view == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("emptyView");
            throw null;
        }
        view.setVisibility(8);
        if (!this.refreshing) {
            ProgressBar progressBar = this.loadingView;
            if (progressBar == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("loadingView");
                throw null;
            }
            progressBar.setVisibility(0);
        }
    }

    /**
     * Makes the list visible, hides the spinner and the empty view, stops the refresh indicator
     * and disables pull to refresh; only showEmptyState enables it again.
     */
    public final void showContentState() {
        RecyclerView recyclerView = this.taskList;
        if (recyclerView == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }
        recyclerView.setVisibility(0);
        ProgressBar progressBar = this.loadingView;
        if (progressBar == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        progressBar.setVisibility(8);
        View view = this.emptyView;
        if (view == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("emptyView");
            throw null;
        }
        view.setVisibility(8);
        SwipeRefreshLayout swipeRefreshLayout = this.swipeLayout;
        if (swipeRefreshLayout == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        swipeRefreshLayout.setRefreshing(false);
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeLayout;
        if (swipeRefreshLayout2 == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        swipeRefreshLayout2.setEnabled(false);
        this.refreshing = false;
    }

    /**
     * Adds the task to the stored enter-ad set when tracking is on, when z is true, or when the
     * remote continue-ad switch is on, then requests a sync upload. In every other case nothing is
     * written or uploaded.
     */
    public final void saveEnterAdShown(@NotNull String str, boolean z) {
        KotlinIntrinsics.checkNotNullParameter(str, "taskId");
        if (!AppSettings.trackEnterAd && !z) {
            if (!FirebaseRemoteConfigManager.Companion.getInstance(this).isContinueAdEnabled()) {
                return;
            }
        }
        // The whole set is read, added to and written back. Adding an id already present leaves
        // the set unchanged but still rewrites and uploads it.
        HashSet m = PrefsUtils.getStringSet(this, "prefTaskIdSetShownEnterAd");
        m.add(str);
        PrefsUtils.putStringSet(this, "prefTaskIdSetShownEnterAd", m);
        SaveSyncManager.uploadDataIfLoggedIn(this, "type_shared_preference");
    }

    /**
     * Shows up to two rewards from the list; an empty list hides every reward view, and items past
     * the second are ignored. The flag enables the views. When the flag is false, the second
     * reward shows a gift icon and an unknown count instead of its type.
     */
    public final void updateRewardViews(List<ThemeReward> list, boolean z) {
        if (list.isEmpty()) {
            View giftView = this.giftImage;
            if (giftView == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("ivGift");
                throw null;
            }
            giftView.setVisibility(8);
            View labelView = this.rewardLabel;
            if (labelView == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("tvReward");
                throw null;
            }
            labelView.setVisibility(8);
            View container1 = this.rewardContainer1;
            if (container1 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("clReward1");
                throw null;
            }
            container1.setVisibility(8);
            View container2 = this.rewardContainer2;
            if (container2 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("clReward2");
                throw null;
            }
            container2.setVisibility(8);
        } else {
            View giftView2 = this.giftImage;
            if (giftView2 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("ivGift");
                throw null;
            }
            giftView2.setVisibility(0);
            View labelView2 = this.rewardLabel;
            if (labelView2 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("tvReward");
                throw null;
            }
            labelView2.setVisibility(0);
            // getOrNull gives null for an index past the end, so a one-item list fills only the
            // first slot.
            ThemeReward themeReward = (ThemeReward) CollectionUtils.getOrNull(0, list);
            if (themeReward != null) {
                View constraintLayout3 = this.rewardContainer1;
                if (constraintLayout3 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("clReward1");
                    throw null;
                }
                constraintLayout3.setVisibility(0);
                // Type 2 takes its icon from the active card event. With no event or no icon URL,
                // the image is left as it was.
                if (themeReward.getRewardType() == 2) {
                    CardEventInfo activateEvent = CardEventInfo.Companion.getActivateEvent();
                    if (activateEvent != null) {
                        String topGatherPropsIcon = activateEvent.getTopGatherPropsIcon();
                        if (topGatherPropsIcon != null) {
                            AppCompatImageView appCompatImageView3 = this.rewardIcon1;
                            if (appCompatImageView3 == null) {
                                KotlinIntrinsics.throwUninitializedPropertyAccessException("ivReward1");
                                throw null;
                            }
                            if (ActivityUtils.isAlive(this)) {
                                Glide.with(this).asBitmap().load(topGatherPropsIcon).into(new RewardIconTarget(appCompatImageView3, z));
                            }
                        }
                    }
                } else {
                    AppCompatImageView appCompatImageView4 = this.rewardIcon1;
                    if (appCompatImageView4 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("ivReward1");
                        throw null;
                    }
                    int rewardType = themeReward.getRewardType();
                    // Type 0 shows the hint icon and type 1 the ad ticket icon; any other type
                    // sets resource 0, which clears the image.
                    appCompatImageView4.setImageResource(rewardType != 0 ? rewardType != 1 ? 0 : com.paint.by.numbers.color.fun.R.drawable.ic_ad_ticket_select : com.paint.by.numbers.color.fun.R.drawable.ic_hint_select);
                }
                int rewardCount = themeReward.getRewardCount();
                TextView textView3 = this.rewardCount1;
                if (textView3 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("tvReward1");
                    throw null;
                }
                // The count text comes from the multiply_n string with the count as its argument.
                textView3.setText(getString(com.paint.by.numbers.color.fun.R.string.multiply_n, Integer.valueOf(rewardCount)));
                View constraintLayout4 = this.rewardContainer1;
                if (constraintLayout4 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("clReward1");
                    throw null;
                }
                constraintLayout4.setEnabled(z);
                View appCompatImageView5 = this.rewardIcon1;
                if (appCompatImageView5 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("ivReward1");
                    throw null;
                }
                appCompatImageView5.setEnabled(z);
                View textView4 = this.rewardCount1;
                if (textView4 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("tvReward1");
                    throw null;
                }
                textView4.setEnabled(z);
            }
            ThemeReward themeReward2 = (ThemeReward) CollectionUtils.getOrNull(1, list);
            if (themeReward2 != null) {
                View constraintLayout5 = this.rewardContainer2;
                if (constraintLayout5 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("clReward2");
                    throw null;
                }
                constraintLayout5.setVisibility(0);
                // A disabled second reward hides its type: it gets the gift icon here and the
                // unknown-count string below.
                if (!z) {
                    AppCompatImageView appCompatImageView6 = this.rewardIcon2;
                    if (appCompatImageView6 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("ivReward2");
                        throw null;
                    }
                    appCompatImageView6.setImageResource(com.paint.by.numbers.color.fun.R.drawable.ic_theme_reward_gift);
                } else if (themeReward2.getRewardType() == 2) {
                    CardEventInfo activateEvent2 = CardEventInfo.Companion.getActivateEvent();
                    if (activateEvent2 != null) {
                        String topGatherPropsIcon2 = activateEvent2.getTopGatherPropsIcon();
                        if (topGatherPropsIcon2 != null) {
                            AppCompatImageView appCompatImageView7 = this.rewardIcon2;
                            if (appCompatImageView7 == null) {
                                KotlinIntrinsics.throwUninitializedPropertyAccessException("ivReward2");
                                throw null;
                            }
                            if (ActivityUtils.isAlive(this)) {
                                Glide.with(this).asBitmap().load(topGatherPropsIcon2).into(new RewardIconTarget(appCompatImageView7, z));
                            }
                        }
                    }
                } else {
                    AppCompatImageView appCompatImageView8 = this.rewardIcon2;
                    if (appCompatImageView8 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("ivReward2");
                        throw null;
                    }
                    int rewardType2 = themeReward2.getRewardType();
                    appCompatImageView8.setImageResource(rewardType2 != 0 ? rewardType2 != 1 ? 0 : com.paint.by.numbers.color.fun.R.drawable.ic_ad_ticket_select : com.paint.by.numbers.color.fun.R.drawable.ic_hint_select);
                }
                int rewardCount2 = themeReward2.getRewardCount();
                TextView textView5 = this.rewardCount2;
                if (textView5 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("tvReward2");
                    throw null;
                }
                textView5.setText(z ? getString(com.paint.by.numbers.color.fun.R.string.multiply_n, Integer.valueOf(rewardCount2)) : getString(com.paint.by.numbers.color.fun.R.string.multiply_unknown));
                View constraintLayout6 = this.rewardContainer2;
                if (constraintLayout6 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("clReward2");
                    throw null;
                }
                constraintLayout6.setEnabled(z);
                View appCompatImageView9 = this.rewardIcon2;
                if (appCompatImageView9 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("ivReward2");
                    throw null;
                }
                appCompatImageView9.setEnabled(z);
                View textView6 = this.rewardCount2;
                if (textView6 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("tvReward2");
                    throw null;
                }
                textView6.setEnabled(z);
            }
        }
        // With rewards enabled, the reward screen opens when the theme id is not in the stored
        // reward set. Nothing here adds the id, so each call with the flag set opens the screen
        // again while the id is absent.
        if (z) {
            HashSet m = PrefsUtils.getStringSet(this, "prefThemeRewardIdSet");
            String themeId = getThemeId();
            if (themeId != null && !m.contains(themeId)) {
                Intent intent = new Intent(this, ThemeRewardActivity.class);
                intent.putExtra("extra_theme_id", themeId);
                safedk_Context_startActivity(this, intent);
            }
        }
    }

    /**
     * Reward manager unlock. The task opens on close only if onRewarded fired, and the next unlock
     * ad is preloaded on every close. A ready ad is shown at once; otherwise a timer of
     * timeoutMillis with a tenth of it as interval waits for the ad while the loading view shows.
     */
    public final void showRewardVideoUnlock(@NotNull final Activity activity, @NotNull final PaintingTaskBrief paintingTaskBrief) {
        KotlinIntrinsics.checkNotNullParameter(activity, "activity");
        KotlinIntrinsics.checkNotNullParameter(paintingTaskBrief, "task");
        // BooleanRef gives the listener's callbacks one shared mutable flag, set in onRewarded and
        // read in onAdClosed.
        final BooleanRef rewarded = new BooleanRef();
        final AdManager.AdListener adListener = new AdManager.AdListener() {

            @Override
            public final void onAdClosed() {
                ThemeDetailActivity.this.showLoadingAd(false);
                RewardAdManager.preload(activity, "unlock");
                if (rewarded.element) {
                    ThemeDetailActivity.this.openTask(paintingTaskBrief, true);
                }
            }

            @Override
            public final void onRewarded(int i, @Nullable String str) {
                rewarded.element = true;
                ThemeDetailActivity.this.saveEnterAdShown(paintingTaskBrief.getId(), false);
                String placement = ThemeDetailActivity.this.getUnlockAdPlacement(paintingTaskBrief);
                AdUnlockPolicy.onAdWatched(placement);
            }

            @Override
            public final void onAdShown() {
                Analytics.Companion.logRewardShow("theme_pic");
            }
        };
        if (RewardAdManager.isAdReady("unlock")) {
            // The listener is registered before show, so the ad's callbacks reach this listener.
            RewardAdManager.setAdListener(adListener, "unlock");
            RewardAdManager.show("unlock");
            Analytics.logEvent("RewardVideo_SpecialCard_show");
        } else {
            RewardAdManager.preload(activity, "unlock");
            RewardAdManager.setAdListener(adListener, "unlock");
            long j = this.timeoutMillis;
            long j2 = j / 10;
            // Waits for the reward ad to become ready, for at most the timeout.
            (this.adTimer = new CountDownTimer(j, j2) {
                @Override
                public final void onFinish() {
                    ThemeDetailActivity themeDetailActivity = ThemeDetailActivity.this;
                    if (!themeDetailActivity.isResumed) {
                        return;
                    }
                    themeDetailActivity.showLoadingAd(false);
                    if (RewardAdManager.isAdReady("unlock")) {
                        RewardAdManager.show("unlock");
                        Analytics.logEvent("RewardVideo_SpecialCard_show");
                    } else {
                        ToastUtils.Companion.makeText(activity, com.paint.by.numbers.color.fun.R.string.toast_message_unlock_fail, 0).show();
                        Bundle bundle = BundleFactory.bundleOf("type", "Ad is not ready");
                        Analytics.Companion.logEvent(bundle, "ErrorMessage_onCreate");
                    }
                    cancel();
                }

                @Override
                public final void onTick(long millisUntilFinished) {
                    if (ThemeDetailActivity.this.isResumed && RewardAdManager.isAdReady("unlock")) {
                        cancel();
                    }
                    if (RewardAdManager.isAdReady("unlock")) {
                        RewardAdManager.show("unlock");
                        Analytics.logEvent("RewardVideo_SpecialCard_show");
                        ThemeDetailActivity.this.showLoadingAd(false);
                        cancel();
                    }
                }
            }).start();
            showLoadingAd(true);
        }
    }

    /**
     * Rewarded-ad unlock with request, show, finish and close analytics. activity must be a
     * ThemeDetailActivity because it is cast to one. Readiness is checked against the fragment's
     * unlock locations, while the ad is shown with adLocationUnlocks.
     */
    public final void showAdmobUnlock(@NotNull final Activity activity, @NotNull final PaintingTaskBrief paintingTaskBrief) {
        KotlinIntrinsics.checkNotNullParameter(activity, "activity");
        KotlinIntrinsics.checkNotNullParameter(paintingTaskBrief, "task");
        final BooleanRef rewarded = new BooleanRef();
        final ThemeDetailActivity host = (ThemeDetailActivity) activity;
        final AdManager.AdListener adListener = new AdManager.AdListener() {

            @Override
            public final void onAdClosed() {
                ThemeDetailActivity.this.showLoadingAd(false);
                // A new rewarded ad is requested on every close, so the next unlock may find one
                // already loaded.
                RewardAds.loadRewardedAd((Activity) host, "unlock", PaintingTaskListFragment.unlockAdLocations);
                if (rewarded.element) {
                    ThemeDetailActivity.this.openTask(paintingTaskBrief, true);
                    Bundle b2 = BundleFactory.bundleOf("adType", "admob");
                    Analytics.Companion.logEvent(b2, "RV_SpecialCard_Close_Rewarded");
                } else {
                    Bundle b3 = BundleFactory.bundleOf("adType", "admob");
                    Analytics.Companion.logEvent(b3, "RV_SpecialCard_Close_No_Rewarded");
                }
            }

            @Override
            public final void onAdFailedToLoad(@Nullable String str) {
                Bundle m = CredentialProviderBeginSignInController$$ExternalSyntheticOutline0.m("result", "fail", "adType", "admob");
                Analytics.Companion.logEvent(m, "RV_SpecialCard_Request");
            }

            @Override
            public final void onAdLoaded(@Nullable Object obj) {
                Bundle m = CredentialProviderBeginSignInController$$ExternalSyntheticOutline0.m("result", "success", "adType", "admob");
                Analytics.Companion.logEvent(m, "RV_SpecialCard_Request");
            }

            @Override
            public final void onRewarded(int i, @Nullable String str) {
                rewarded.element = true;
                ThemeDetailActivity.this.saveEnterAdShown(paintingTaskBrief.getId(), false);
                String placement = ThemeDetailActivity.this.getUnlockAdPlacement(paintingTaskBrief);
                AdUnlockPolicy.onAdWatched(placement);
                Bundle b2 = BundleFactory.bundleOf("adType", "admob");
                Analytics.Companion.logEvent(b2, "RV_SpecialCard_Finish");
            }

            @Override
            public final void onAdShown() {
                Bundle b2 = BundleFactory.bundleOf("adType", "admob");
                Analytics.Companion.logEvent(b2, "RV_SpecialCard_Show");
                Analytics.Companion.logRewardShow("theme_pic");
            }
        };
        RewardAds rewardAds = RewardAds.INSTANCE;
        List<AdLocation> listLocations = PaintingTaskListFragment.unlockAdLocations;
        if (RewardAds.isRewardedAdLoaded(this, listLocations)) {
            RewardAds.showRewardedAd(activity, "unlock", adLocationUnlocks, adListener);
            Analytics.logEvent("RewardVideo_SpecialCard_show");
        } else {
            RewardAds.loadRewardedAd(activity, "unlock", listLocations);
            // A native ad for the detail screen is requested as well while waiting for the
            // rewarded ad.
            AdManager.Holder.INSTANCE.loadNativeAd(activity, RewardAds.getAdUnitId("admob_native_ad_enter_detail_sepcial"), false);
            long j = this.timeoutMillis;
            long j2 = j / 10;
            // Waits for the rewarded ad to load, for at most the timeout.
            (this.adTimer = new CountDownTimer(j, j2) {
                @Override
                public final void onFinish() {
                    ThemeDetailActivity themeDetailActivity = ThemeDetailActivity.this;
                    if (!themeDetailActivity.isResumed) {
                        return;
                    }
                    themeDetailActivity.showLoadingAd(false);
                    // Same timeout handling as in showRewardVideoUnlock, but checked and shown
                    // through the rewarded-ad backend with the host activity.
                    if (RewardAds.isRewardedAdLoaded((Activity) host, PaintingTaskListFragment.unlockAdLocations)) {
                        RewardAds.showRewardedAd((Activity) host, "unlock", ThemeDetailActivity.adLocationUnlocks, adListener);
                        Analytics.logEvent("RewardVideo_SpecialCard_show");
                    } else {
                        ToastUtils.Companion.makeText((Activity) host, com.paint.by.numbers.color.fun.R.string.toast_message_unlock_fail, 0).show();
                        Bundle bundle = BundleFactory.bundleOf("type", "Ad is not ready");
                        Analytics.Companion.logEvent(bundle, "ErrorMessage_onCreate");
                    }
                    cancel();
                }

                @Override
                public final void onTick(long millisUntilFinished) {
                    if (ThemeDetailActivity.this.isResumed) {
                        if (RewardAds.isRewardedAdLoaded((Activity) host, PaintingTaskListFragment.unlockAdLocations)) {
                            cancel();
                        }
                    }
                    // A loaded ad shows from the tick, the loading view hides and the timer
                    // cancels, so onFinish does not run.
                    if (RewardAds.isRewardedAdLoaded((Activity) host, PaintingTaskListFragment.unlockAdLocations)) {
                        RewardAds.showRewardedAd((Activity) host, "unlock", ThemeDetailActivity.adLocationUnlocks, adListener);
                        Analytics.logEvent("RewardVideo_SpecialCard_show");
                        ThemeDetailActivity.this.showLoadingAd(false);
                        cancel();
                    }
                }
            }).start();
            showLoadingAd(true);
        }
    }

    /**
     * Same gate as the listener's helper: a null intent is dropped, and any other is reported to
     * the brand-safety helper before startActivity.
     */
    public static void safedk_Context_startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Every touch is reported to the touch detection helper before normal dispatch, and
        // dispatch's own result is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
