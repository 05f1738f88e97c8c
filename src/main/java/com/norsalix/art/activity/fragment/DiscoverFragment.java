/*
 * Runs the discover screen, which has two parts: an exhibition carousel whose finished pictures
 * fill a claim counter that tops out at two, and a lucky-flop list whose flips can be topped up by
 * watching a rewarded ad. onCreateView binds the views, attaches the lazily built adapters and
 * starts the view model's data load. onViewCreated then observes the view model's flop count,
 * exhibition items and lucky-flop tasks, and each observer updates the screen through the shared
 * binding. Each batch of exhibition items triggers a lucky-flop load, and the first lucky-flop
 * list for each view also subscribes to task-manager state. Actions that may cost an ad go through
 * showRewardAd, which runs them at once when no ad can be shown and otherwise only after a reward.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.AdStatus;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.BaseRecyclerAdapter;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.collections.CollectionsKt;
import com.ixvonix.lib.CoroutineHelper;
import com.ixvonix.lib.CommonUtils;
import com.ixvonix.lib.DensityUtils;
import com.ixvonix.lib.DiscoverViewModel;
import com.ixvonix.lib.ExhibitionAdapter;
import com.ixvonix.lib.ExhibitionItemListener;
import com.ixvonix.lib.FinishedTasksCallback;
import com.ixvonix.lib.FragmentDiscoverLayoutBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.ixvonix.lib.KotlinIntrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.ixvonix.lib.LoadDiscoverDataTask;
import com.ixvonix.lib.LuckyFlopAdapter;
import com.ixvonix.lib.LuckyFlopItemListener;
import com.ixvonix.lib.PrefUtils;
import com.ixvonix.lib.RewardStateCallback;
import com.ixvonix.lib.RewardedAdHelper;
import com.ixvonix.lib.RewardedAdHelpers;
import com.ixvonix.lib.TaskClickAction;
import com.ixvonix.lib.TaskManager;
import kotlin.Unit;
import com.ixvonix.lib.ClickUtils;
import com.paint.by.numbers.color.fun.R;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.ItemExhibitionInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.GalleryRecyclerView;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RobotoBlackTextView;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DiscoverFragment extends BaseFragment {
    public static final int initialPosition = 0;
    @NotNull
    public final Lazy exhibitionAdapterHolder;
    /**
     * Assigned in onCreateView. Almost every read below first checks it for null and ends in an
     * exception when it is unset, so those paths must not run before the view is created.
     * scrollToTop reads it plainly and does nothing while it is null.
     */
    public FragmentDiscoverLayoutBinding binding;
    @NotNull
    public final RewardedAdHelper rewardAdHelper = (RewardedAdHelper) RewardedAdHelpers.taskAdHelperLazy.getValue();
    public boolean isAdLoading;
    @NotNull
    public final RewardedAdHelper luckyFlopAdHelper = (RewardedAdHelper) RewardedAdHelpers.luckyFlopAdHelperLazy.getValue();
    /**
     * Lucky-flop row to refresh when the fragment next resumes; -1 means there is none. onResume
     * notifies that row once and then resets this back to -1.
     */
    public int selectedPosition = -1;
    @NotNull
    public final Lazy luckyFlopAdapterHolder;
    /**
     * Task whose flip waits for the next flop-count emission. The flop-count observer marks it
     * flipped, refreshes its row if the task is still listed, and then clears this field.
     */
    @Nullable
    public PaintingTaskBrief pendingFlipTask;
    /**
     * View lifecycle owner the exhibition-state and finished-task observers are attached to, so
     * they are attached once per view.
     */
    @Nullable
    private LifecycleOwner taskObserversOwner;
    /**
     * Created on first read through a ViewModelProvider scoped to this fragment, so it outlives
     * view recreation and keeps the LiveData the observers read.
     */
    @NotNull
    public final Lazy viewModelHolder;

    /**
     * Only the three Lazy holders are set up here. Nothing is built until a getter first reads
     * one, which happens in onCreateView when the adapters are attached and the load is launched.
     */
    public DiscoverFragment() {
        final class ExhibitionAdapterInitializer extends Lambda implements Function0 {
            public ExhibitionAdapterInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BaseRecyclerAdapter adapter = new ExhibitionAdapter();
                adapter.itemListener = new ExhibitionItemListener(19, adapter, DiscoverFragment.this);
                return adapter;
            }
        }
        exhibitionAdapterHolder = LazyKt.lazy(new ExhibitionAdapterInitializer());
        final class LuckyFlopAdapterInitializer extends Lambda implements Function0 {
            public LuckyFlopAdapterInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BaseRecyclerAdapter adapter = new LuckyFlopAdapter();
                adapter.itemListener = new LuckyFlopItemListener(19, adapter, DiscoverFragment.this);
                return adapter;
            }
        }
        luckyFlopAdapterHolder = LazyKt.lazy(new LuckyFlopAdapterInitializer());
        final class ViewModelInitializer extends Lambda implements Function0 {
            public ViewModelInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return (DiscoverViewModel) new ViewModelProvider(DiscoverFragment.this).get(DiscoverViewModel.class);
            }
        }
        viewModelHolder = LazyKt.lazy(new ViewModelInitializer());
    }

    /**
     * Each getter reads its Lazy: the first call builds the object, and every later call returns
     * that same instance.
     */
    public final ExhibitionAdapter getExhibitionAdapter() {
        return (ExhibitionAdapter) this.exhibitionAdapterHolder.getValue();
    }

    public final LuckyFlopAdapter getLuckyFlopAdapter() {
        return (LuckyFlopAdapter) this.luckyFlopAdapterHolder.getValue();
    }

    public final DiscoverViewModel getViewModel() {
        return (DiscoverViewModel) this.viewModelHolder.getValue();
    }

    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching to container; the fragment framework adds the returned root
        // to the container itself.
        View root = inflater.inflate(R.layout.fragment_discover_layout, container, false);
        // i always holds the ID of the view currently being looked up. When a lookup returns null,
        // the nesting falls through to the exception at the end, which then names exactly that
        // missing view. Every view is required, including the header and title images that the
        // binding does not keep.
        int i = R.id.iv_claim;
        ImageView ivClaim = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_claim);
        if (ivClaim != null) {
            i = R.id.iv_gift;
            LottieAnimationView ivGift = (LottieAnimationView) ViewBindings.findChildViewById(root, R.id.iv_gift);
            if (ivGift != null) {
                i = R.id.iv_lucky_flop_header;
                if (((ImageView) ViewBindings.findChildViewById(root, R.id.iv_lucky_flop_header)) != null) {
                    i = R.id.iv_lucky_flop_title;
                    if (((ImageView) ViewBindings.findChildViewById(root, R.id.iv_lucky_flop_title)) != null) {
                        i = R.id.iv_mystery_reward;
                        if (((ImageView) ViewBindings.findChildViewById(root, R.id.iv_mystery_reward)) != null) {
                            i = R.id.iv_mystery_reward_title;
                            if (((ImageView) ViewBindings.findChildViewById(root, R.id.iv_mystery_reward_title)) != null) {
                                i = R.id.iv_pumpkin;
                                if (((ImageView) ViewBindings.findChildViewById(root, R.id.iv_pumpkin)) != null) {
                                    i = R.id.iv_shadow;
                                    if (((ImageView) ViewBindings.findChildViewById(root, R.id.iv_shadow)) != null) {
                                        i = R.id.iv_top_bg;
                                        if (((ImageView) ViewBindings.findChildViewById(root, R.id.iv_top_bg)) != null) {
                                            i = R.id.iv_top_title;
                                            if (((ImageView) ViewBindings.findChildViewById(root, R.id.iv_top_title)) != null) {
                                                i = R.id.iv_watch_ad;
                                                ImageView ivWatchAd = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_watch_ad);
                                                if (ivWatchAd != null) {
                                                    i = R.id.ll_lucky_flop;
                                                    if (((LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_lucky_flop)) != null) {
                                                        i = R.id.loading;
                                                        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(root, R.id.loading);
                                                        if (loadingView != null) {
                                                            i = R.id.rv_exhibition;
                                                            GalleryRecyclerView rvExhibition = (GalleryRecyclerView) ViewBindings.findChildViewById(root, R.id.rv_exhibition);
                                                            if (rvExhibition != null) {
                                                                i = R.id.rv_lucky_flop;
                                                                RecyclerView rvLuckyFlop = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rv_lucky_flop);
                                                                if (rvLuckyFlop != null) {
                                                                    i = R.id.scroll_view;
                                                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(root, R.id.scroll_view);
                                                                    if (nestedScrollView != null) {
                                                                        i = R.id.tv_count;
                                                                        RobotoBlackTextView tvCount = (RobotoBlackTextView) ViewBindings.findChildViewById(root, R.id.tv_count);
                                                                        if (tvCount != null) {
                                                                            i = R.id.tv_count_tips;
                                                                            AppCompatTextView tvCountTips = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_count_tips);
                                                                            if (tvCountTips != null) {
                                                                                i = R.id.tv_pumpkin_count;
                                                                                TextView tvPumpkinCount = (TextView) ViewBindings.findChildViewById(root, R.id.tv_pumpkin_count);
                                                                                if (tvPumpkinCount != null) {
                                                                                    i = R.id.tv_tip;
                                                                                    if (((TextView) ViewBindings.findChildViewById(root, R.id.tv_tip)) != null) {
                                                                                        // The layout root must be a FrameLayout. Both the
                                                                                        // binding and the claim click handler receive it.
                                                                                        FrameLayout frameLayout = (FrameLayout) root;
                                                                                        // Only the views that later code touches are kept.
                                                                                        // The other lookups above exist just to fail early
                                                                                        // when the layout lacks them.
                                                                                        this.binding = new FragmentDiscoverLayoutBinding(frameLayout, ivClaim, ivGift, ivWatchAd, loadingView, rvExhibition, rvLuckyFlop, nestedScrollView, tvCount, tvCountTips, tvPumpkinCount);
                                                                                        GalleryRecyclerView.MarginDecoration marginDecoration = new GalleryRecyclerView.MarginDecoration();
                                                                                        // 5 dp is converted to pixels for the device density
                                                                                        // and given to the carousel's decoration, with an
                                                                                        // offset of 0.
                                                                                        marginDecoration.margin = (int) DensityUtils.dpToPx(5.0f);
                                                                                        marginDecoration.offset = 0;
                                                                                        // binding was assigned just above, so this check and
                                                                                        // the following ones in this method always pass.
                                                                                        if (this.binding == null) {
                                                                                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        this.binding.rvExhibition.setMSelectedScale(0.89f);
                                                                                        if (this.binding == null) {
                                                                                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        this.binding.rvExhibition.addItemDecoration(marginDecoration);
                                                                                        if (this.binding == null) {
                                                                                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        // Both adapters live as long as the fragment, so on
                                                                                        // a recreated view any lists loaded earlier show
                                                                                        // again at once, before new data arrives.
                                                                                        this.binding.rvExhibition.setAdapter(getExhibitionAdapter());
                                                                                        if (this.binding == null) {
                                                                                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        this.binding.rvLuckyFlop.setAdapter(getLuckyFlopAdapter());
                                                                                        DiscoverViewModel viewModel = getViewModel();
                                                                                        // Launched in the view model's scope rather than the
                                                                                        // view's, so the load keeps running across view
                                                                                        // recreation and is cancelled only when the view
                                                                                        // model is cleared.
                                                                                        CoroutineHelper.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new LoadDiscoverDataTask(viewModel, null), 3);
                                                                                        if (this.binding == null) {
                                                                                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        this.binding.rvExhibition.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                                                            // Give the centered item and its neighbours their left, middle and right foregrounds
                                                                                            @Override
                                                                                            public final void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                                                                                                KotlinIntrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                                                                                                super.onScrollStateChanged(recyclerView, newState);
                                                                                                // Acts only on state 0, SCROLL_STATE_IDLE, which is
                                                                                                // when the carousel has come to rest on a position.
                                                                                                if (newState == 0) {
                                                                                                    // Adapter positions wrap over the item list, so a
                                                                                                    // position maps to an item by taking it modulo the
                                                                                                    // list size. An empty list counts as size 1 so the
                                                                                                    // modulo never divides by zero.
                                                                                                    int originFinalCount = DiscoverFragment.this.getExhibitionAdapter().items.size();
                                                                                                    if (originFinalCount == 0) {
                                                                                                        originFinalCount = 1;
                                                                                                    }
                                                                                                    if (DiscoverFragment.this.binding == null) {
                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    int selectedItemPosition = DiscoverFragment.this.binding.rvExhibition.getCurrentPosition();
                                                                                                    // Example with 5 items: position 12 gives item 2,
                                                                                                    // with left neighbour 1 and right neighbour 3.
                                                                                                    // Position 10 gives item 0, with left neighbour 4
                                                                                                    // after wrapping and right neighbour 1.
                                                                                                    int selectedItem = selectedItemPosition % originFinalCount;
                                                                                                    if (selectedItem >= 0) {
                                                                                                        int leftItem;
                                                                                                        if (selectedItem == 0) {
                                                                                                            // At position 0 there is no earlier card, so the
                                                                                                            // left style lands on item 0 itself. The middle
                                                                                                            // style applied a few lines later overwrites it, so
                                                                                                            // item 0 ends up styled as the middle card.
                                                                                                            if (selectedItemPosition == 0) {
                                                                                                                leftItem = 0;
                                                                                                            } else {
                                                                                                                leftItem = originFinalCount - 1;
                                                                                                            }
                                                                                                        } else {
                                                                                                            leftItem = selectedItem - 1;
                                                                                                        }
                                                                                                        // Each side has a wallpaper variant and a normal
                                                                                                        // variant, and the choice depends on the neighbour
                                                                                                        // task's isWallPaper flag. The same rule applies to
                                                                                                        // the middle and right cards.
                                                                                                        DiscoverFragment.this.getExhibitionAdapter().getItem(leftItem).setForegroundResId(DiscoverFragment.this.getExhibitionAdapter().getItem(leftItem).getTaskInfo().isWallPaper() ? R.drawable.bg_wallpaper_item_left : R.drawable.bg_normal_item_left);
                                                                                                        // Styles are stored on items by their wrapped index,
                                                                                                        // but refreshes are sent for adapter positions (the
                                                                                                        // selected position and the ones on either side).
                                                                                                        // Any change here must keep both in step.
                                                                                                        DiscoverFragment.this.getExhibitionAdapter().notifyItemChanged(selectedItemPosition - 1);
                                                                                                    }
                                                                                                    DiscoverFragment.this.getExhibitionAdapter().getItem(selectedItem).setForegroundResId(DiscoverFragment.this.getExhibitionAdapter().getItem(selectedItem).getTaskInfo().isWallPaper() ? R.drawable.bg_wallpaper_item_middle : R.drawable.bg_normal_item_middle);
                                                                                                    DiscoverFragment.this.getExhibitionAdapter().notifyItemChanged(selectedItemPosition);
                                                                                                    // The right neighbour is styled only when the
                                                                                                    // selected position is not the last adapter
                                                                                                    // position. Its item index wraps, so with 5 items,
                                                                                                    // item 4 has item 0 on its right.
                                                                                                    if (selectedItemPosition < DiscoverFragment.this.getExhibitionAdapter().getItemCount() - 1) {
                                                                                                        ExhibitionAdapter adapter = DiscoverFragment.this.getExhibitionAdapter();
                                                                                                        int rightItem = (selectedItem + 1) % originFinalCount;
                                                                                                        adapter.getItem(rightItem).setForegroundResId(DiscoverFragment.this.getExhibitionAdapter().getItem(rightItem).getTaskInfo().isWallPaper() ? R.drawable.bg_wallpaper_item_right : R.drawable.bg_normal_item_right);
                                                                                                        DiscoverFragment.this.getExhibitionAdapter().notifyItemChanged(selectedItemPosition + 1);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        });
                                                                                        if (this.binding == null) {
                                                                                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        // Watch-ad button: passes a LuckyFlopRewardAction to
                                                                                        // showRewardAd, which runs it at once when no ad can
                                                                                        // be shown and otherwise only after the reward. The
                                                                                        // click is logged whatever the ad outcome.
                                                                                        ImageView imageView = this.binding.ivWatchAd;
                                                                                        KotlinIntrinsics.checkNotNullExpressionValue(imageView, "binding.ivWatchAd");
                                                                                        final class WatchAdClickListener extends Lambda implements Function1 {
                                                                                            public WatchAdClickListener() {
                                                                                                super(1);
                                                                                            }

                                                                                            @Override
                                                                                            public final Object invoke(Object o) {
                                                                                                KotlinIntrinsics.checkNotNullParameter((View) o, "it");
                                                                                                DiscoverFragment discoverFragment = DiscoverFragment.this;
                                                                                                if (discoverFragment.binding == null) {
                                                                                                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                // The loading view is passed so that a slow ad load
                                                                                                // shows progress once the 200 ms delay in
                                                                                                // showRewardAd has passed.
                                                                                                discoverFragment.showRewardAd(discoverFragment.binding.loading, discoverFragment.luckyFlopAdHelper, new LuckyFlopRewardAction(discoverFragment));
                                                                                                Analytics.Tracker.logEvent(Analytics.INSTANCE, "Discover_Flop_AdButton_onClick");
                                                                                                return Unit.INSTANCE;
                                                                                            }
                                                                                        }
                                                                                        ClickUtils.setOnClickListener(imageView, new WatchAdClickListener());
                                                                                        if (this.binding == null) {
                                                                                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        ImageView imageView2 = this.binding.ivClaim;
                                                                                        KotlinIntrinsics.checkNotNullExpressionValue(imageView2, "binding.ivClaim");
                                                                                        // The claim handler uses the root layout as its
                                                                                        // toast context and this fragment for its child
                                                                                        // fragment manager. What it does depends on the
                                                                                        // selected state that updateRewardCount sets on
                                                                                        // ivClaim.
                                                                                        ClickUtils.setOnClickListener(imageView2, new RewardInfoClickHandler(frameLayout, this));
                                                                                        if (this.binding == null) {
                                                                                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        // Same view as the inflated root; it is returned
                                                                                        // through the binding.
                                                                                        FrameLayout frameLayout2 = this.binding.root;
                                                                                        KotlinIntrinsics.checkNotNullExpressionValue(frameLayout2, "binding.root");
                                                                                        return frameLayout2;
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
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the stored ID into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both ad helpers are released together with the view, after the superclass teardown has
        // run.
        this.rewardAdHelper.release();
        this.luckyFlopAdHelper.release();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Both helpers are marked inactive while the fragment is paused, and onResume turns them
        // back on.
        this.rewardAdHelper.isActive = false;
        this.luckyFlopAdHelper.isActive = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged on every resume, not only the first time the page is shown.
        Analytics.Tracker.logEvent(Analytics.INSTANCE, "Discover_Page_onCreate");
        this.rewardAdHelper.isActive = true;
        this.luckyFlopAdHelper.isActive = true;
        // Checks the Lazy first so that resuming never forces the task manager into existence. The
        // sync runs only if something has already initialized it.
        if (TaskManager.lazyInstance.isInitialized()) {
            TaskManager.Accessors.syncer().sync();
        }
        if (this.selectedPosition >= 0) {
            getLuckyFlopAdapter().notifyItemChanged(this.selectedPosition);
            this.selectedPosition = -1;
        }
    }

    @Override
    public final void scrollToTop() {
        FragmentDiscoverLayoutBinding currentBinding = this.binding;
        if (currentBinding != null) {
            NestedScrollView nestedScrollView = currentBinding.scrollView;
            // Scrolls by the negative of the current offsets, which ends at the top-left corner.
            // For example, with scrollX 0 and scrollY 800 it scrolls by (0, -800).
            nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), 0 - nestedScrollView.getScrollY());
        }
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // All three observers are tied to the view lifecycle owner. LiveData therefore drops them
        // when the view is destroyed, and a recreated view registers new ones without doubling up.
        LiveData flopCountData = getViewModel().flopCount;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        final class FlopCountCallback extends Lambda implements Function1 {
            public FlopCountCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Long count = (Long) o;
                // A null count fails this check, so the view model must only ever post non-null
                // counts.
                KotlinIntrinsics.checkNotNullExpressionValue(count, "it");
                updateTips:
                {
                    // With no flips left, counts the lucky-flop tasks not yet flipped. The
                    // overflow guard throws if the int count ever wraps negative.
                    if (count <= 0L) {
                        List<PaintingTaskBrief> tasks = DiscoverFragment.this.getLuckyFlopAdapter().items;
                        int unflippedCount;
                        if (tasks.isEmpty()) {
                            unflippedCount = 0;
                        } else {
                            Iterator<PaintingTaskBrief> iterator = tasks.iterator();
                            unflippedCount = 0;
                            while (iterator.hasNext()) {
                                if (!iterator.next().getFlipped() && ++unflippedCount < 0) {
                                    CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                        if (unflippedCount != 0) {
                            // No flips left while cards remain: offer more flips for watching an ad
                            if (DiscoverFragment.this.binding == null) {
                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Colour 0 is fully transparent, which hides the count while keeping
                            // its space in the layout as the ad button appears.
                            DiscoverFragment.this.binding.tvCount.setTextColor(0);
                            if (DiscoverFragment.this.binding == null) {
                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View imageView = DiscoverFragment.this.binding.ivWatchAd;
                            KotlinIntrinsics.checkNotNullExpressionValue(imageView, "binding.ivWatchAd");
                            imageView.setVisibility(0);
                            if (DiscoverFragment.this.binding == null) {
                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextView textView = DiscoverFragment.this.binding.tvCountTips;
                            Context activity = DiscoverFragment.this.getActivity();
                            // getActivity returns null once the fragment is detached, and the tip
                            // text is then cleared.
                            textView.setText(activity != null ? activity.getString(R.string.discover_lucky_flop_watch_ad_tips) : null);
                            Analytics.Tracker.logEvent(Analytics.INSTANCE, "Discover_Flop_AdButton_onCreate");
                            // Leaves the labelled block and skips the normal display below. The
                            // pending-flip handling after the block still runs.
                            break updateTips;
                        }
                    }
                    // Normal display. It is reached when flips remain, or when none remain but no
                    // task is left unflipped (including an empty list). It shows the count in the
                    // header colour and hides the ad button.
                    if (DiscoverFragment.this.binding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView tvCount = DiscoverFragment.this.binding.tvCount;
                    Context context = DiscoverFragment.this.getContext();
                    // Without a context it falls back to the fixed colour -65536.
                    tvCount.setTextColor(context != null ? context.getColor(R.color.discover_lucky_flop_header_count) : -65536);
                    if (DiscoverFragment.this.binding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    DiscoverFragment.this.binding.tvCount.setText(String.valueOf(count));
                    // Remote config value shown in the tip. Zero or a negative value falls back to
                    // 3, so a configured 0 shows 3 and a configured 5 shows 5.
                    long times = FirebaseRemoteConfigManager.Companion.getInstance().getLong("Discover_Flop_Times", 3L);
                    int rewardTime = (int) (times > 0L ? times : 3L);
                    if (DiscoverFragment.this.binding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView tvCountTips = DiscoverFragment.this.binding.tvCountTips;
                    String tips;
                    // A positive count shows the tip formatted with rewardTime, and a count of
                    // zero or less shows the plain flip tip. A missing activity or resources
                    // leaves tips null, which clears the text.
                    if (count > 0L) {
                        Context activity = DiscoverFragment.this.getActivity();
                        if (activity != null) {
                            Resources resources = activity.getResources();
                            if (resources != null) {
                                tips = resources.getString(R.string.discover_lucky_flop_get_rare_pics_count_tips, Integer.valueOf(rewardTime));
                            } else {
                                tips = null;
                            }
                        } else {
                            tips = null;
                        }
                    } else {
                        Context activity = DiscoverFragment.this.getActivity();
                        if (activity != null) {
                            tips = activity.getString(R.string.discover_lucky_flop_flip_tip);
                        } else {
                            tips = null;
                        }
                    }
                    tvCountTips.setText(tips);
                    if (DiscoverFragment.this.binding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View imageView = DiscoverFragment.this.binding.ivWatchAd;
                    KotlinIntrinsics.checkNotNullExpressionValue(imageView, "binding.ivWatchAd");
                    imageView.setVisibility(8);
                }
                // Runs after either branch: a flip that was waiting on this count change is
                // applied now.
                DiscoverFragment discoverFragment = DiscoverFragment.this;
                PaintingTaskBrief pendingTask = discoverFragment.pendingFlipTask;
                if (pendingTask != null) {
                    pendingTask.setFlipped(true);
                    // indexOf compares with equals. If the task is no longer in the list, no row
                    // is notified, but the pending task is still cleared.
                    int position = discoverFragment.getLuckyFlopAdapter().items.indexOf(pendingTask);
                    if (position >= 0) {
                        discoverFragment.getLuckyFlopAdapter().notifyItemChanged(position);
                    }
                    discoverFragment.pendingFlipTask = null;
                }
                return Unit.INSTANCE;
            }
        }
        // ObserverWrapper adapts the Kotlin callback into a LiveData Observer.
        flopCountData.observe(viewLifecycleOwner, new ObserverWrapper(new FlopCountCallback()));
        LiveData exhibitionData = getViewModel().exhibitionItems;
        LifecycleOwner viewLifecycleOwner1 = getViewLifecycleOwner();
        final class ExhibitionItemsCallback extends Lambda implements Function1 {
            public ExhibitionItemsCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                List list = (List) o;
                DiscoverFragment discoverFragment = DiscoverFragment.this;
                if (discoverFragment.binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Posted so the list swap runs later on the UI thread. updateRewardCount runs
                // inside the same post, so the claim counter is always computed from the new list
                // rather than the old one.
                discoverFragment.binding.rvExhibition.post(() -> { discoverFragment.getExhibitionAdapter().setItems(list); updateRewardCount(discoverFragment); });
                // Each exhibition emission also asks for the lucky-flop tasks right away, without
                // waiting for the posted update. Their arrival drives LuckyFlopTasksCallback.
                DiscoverFragment.this.getViewModel().loadLuckyFlopTasks(false);
                return Unit.INSTANCE;
            }
        }
        exhibitionData.observe(viewLifecycleOwner1, new ObserverWrapper(new ExhibitionItemsCallback()));
        // LiveData delivers values only once the view lifecycle is started, so the lucky-flop
        // observer registered after this call still receives whatever this load produces.
        getViewModel().loadExhibitionItems(false);
        LiveData luckyFlopData = getViewModel().luckyFlopTasks;
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        final class LuckyFlopTasksCallback extends Lambda implements Function1 {
            public LuckyFlopTasksCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                List list = (List) o;
                // The list is replaced first, so the handlers below, and the flop-count observer
                // that counts unflipped tasks, see the new tasks.
                DiscoverFragment.this.getLuckyFlopAdapter().setItems(list);
                DiscoverFragment discoverFragment = DiscoverFragment.this;
                LifecycleOwner owner = discoverFragment.getViewLifecycleOwner();
                // Comparing with the stored owner stops repeated lucky-flop emissions from adding
                // the task-manager observers again for the same view.
                if (discoverFragment.taskObserversOwner != owner) {
                    discoverFragment.taskObserversOwner = owner;
                    LiveData stateData = TaskManager.Accessors.exhibitionState();
                    RewardStateCallback rewardStateCallback = new RewardStateCallback(discoverFragment);
                    stateData.observe(owner, new ObserverWrapper(rewardStateCallback));
                    LiveData finishedTasksData = TaskManager.Accessors.finishedTasks().tasks;
                    LifecycleOwner owner1 = discoverFragment.getViewLifecycleOwner();
                    FinishedTasksCallback finishedTasksCallback = new FinishedTasksCallback(discoverFragment);
                    finishedTasksData.observe(owner1, new ObserverWrapper(finishedTasksCallback));
                }
                // A missing flop count is treated as 0. Only a zero count leads to
                // updateFlopCount(0); a positive count is left unchanged.
                Long flopCount = (Long) DiscoverFragment.this.getViewModel().flopCount.getValue();
                if ((flopCount == null ? Long.valueOf(0L) : flopCount).longValue() == 0L) {
                    DiscoverFragment.this.getViewModel().updateFlopCount(0);
                }
                Analytics.Tracker.logEvent(Analytics.INSTANCE, "Discover_Page_Flop_onCreate");
                return Unit.INSTANCE;
            }
        }
        luckyFlopData.observe(viewLifecycleOwner2, new ObserverWrapper(new LuckyFlopTasksCallback()));
    }

    /**
     * Needs binding to be set. It reads the exhibition adapter's current items, so it must run
     * after those items are in place, as the posted update above ensures.
     */
    public static final void updateRewardCount(DiscoverFragment fragment) {
        List<ItemExhibitionInfo> items = fragment.getExhibitionAdapter().items;
        int finishCount;
        if (items.isEmpty()) {
            finishCount = 0;
        } else {
            Iterator<ItemExhibitionInfo> iterator = items.iterator();
            finishCount = 0;
            while (iterator.hasNext()) {
                // Only tasks with ExecuteStatus.Done count. The overflow guard throws if the int
                // count wraps.
                if (iterator.next().getTaskInfo().getExecuteStatus() == ExecuteStatus.Done && ++finishCount < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        // The target is 2, so 5 finished tasks still read "2 / 2", while 1 finished task reads "1
        // / 2".
        if (finishCount > 2) {
            finishCount = 2;
        }
        // True when the saved claim-date string equals the string CommonUtils.formatDate(0L, 3)
        // returns. RewardInfoClickHandler makes the same comparison.
        boolean receivedToday = KotlinIntrinsics.areEqual(PrefUtils.getString("prefGetExhibitionRewardDate"), CommonUtils.formatDate(0L, 3));
        if (fragment.binding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragment.binding.tvPumpkinCount.setText(finishCount + " / " + 2);
        if (fragment.binding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The selected state marks the reward as claimable, and RewardInfoClickHandler reads it on
        // click. It is set only when both pictures are finished and the dates differ.
        fragment.binding.ivClaim.setSelected(finishCount == 2 && !receivedToday);
        if (fragment.binding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The gift animation is started only while the claim is available.
        if (fragment.binding.ivClaim.isSelected()) {
            if (fragment.binding == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            fragment.binding.ivGift.playAnimation();
        }
    }

    public final void onTaskItemClick(@NotNull PaintingTaskBrief task, @NotNull String finishSource, @Nullable LoadingView loadingView, @NotNull Function0 action) {
        KotlinIntrinsics.checkNotNullParameter(action, "action");
        // A finished task opens its detail dialog with no ad. Any other status must first pass
        // through the task ad.
        if (task.getExecuteStatus() == ExecuteStatus.Done) {
            TaskDetailDialog dialog = TaskDetailDialog.Companion.newInstance(task.getId(), null, 6);
            // Not cancelable, so back presses and touches outside cannot dismiss the dialog.
            dialog.setCancelable(false);
            FragmentManager childFragmentManager = getChildFragmentManager();
            KotlinIntrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            dialog.show(childFragmentManager, "task_detail_dialog");
            // action runs right after show is requested, not when the dialog later closes.
            action.invoke();
        } else {
            // TaskClickAction carries the task, its finish source and the caller's action. It is
            // what runs once showRewardAd decides the action may proceed.
            showRewardAd(loadingView, this.rewardAdHelper, new TaskClickAction(this, task, finishSource, action));
        }
    }

    /**
     * Runs action at once when the helper reports no ad is available or rewarded ads are turned
     * off. Otherwise it loads and shows an ad, and action runs only on the reward. With no
     * activity it returns without running action at all.
     */
    public final void showRewardAd(View loadingView, RewardedAdHelper adHelper, Function0<Unit> action) {
        if (adHelper.isAvailable(true)) {
            if (AdStatus.rewardAdEnabled) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Shared with ShowLoadingRunnable, RewardAdCallback and RewardAdCloseCallback. A
                // callback that clears it before the delay ends keeps the loading view hidden.
                BooleanRef flag = new BooleanRef();
                flag.element = true;
                // The loading view appears only if the ad has not answered within 200 ms
                if (loadingView != null) {
                    // loadingView is cast to LoadingView, so callers must pass either a
                    // LoadingView or null.
                    loadingView.postDelayed(new ShowLoadingRunnable(flag, (LoadingView) loadingView), 200L);
                }
                // RewardAdCallback either reports a load failure or shows the ad with a close
                // callback. Only that close callback's onRewarded runs action.
                adHelper.load(activity, new RewardAdCallback(adHelper, activity, flag, (LoadingView) loadingView, action));
                return;
            }
        }
        action.invoke();
    }
}
