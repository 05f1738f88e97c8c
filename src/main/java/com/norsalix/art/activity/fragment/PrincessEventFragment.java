/*
 * Shows the princess event as a frameless dialog that cannot be cancelled, with six visible task
 * tiles plus a hidden seventh, a date line, and get-more, start and purchase buttons. Factory
 * packs the event dates and entry source into the arguments. onCreate then wires the billing
 * LiveData and loads the ad, and onViewCreated binds the views, parses the dates and subscribes to
 * the event, shared-event and task view models. onResume refreshes the buttons and each tile's
 * lock state from the global PrincessEventInfo, and onPause stops the countdown. showUnlockDialog
 * previews a task by id, and startTask opens it for painting unless its id is held in
 * processingTaskIds.
 */
package com.norsalix.art.activity.fragment;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController$$ExternalSyntheticOutline0;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdManagers;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.BundleFactory;
import kotlin.collections.CollectionsKt;
import com.ixvonix.lib.EventTaskViewModel;
import com.ixvonix.lib.EventTaskViewModelFactory;
import com.ixvonix.lib.IterablesKt;
import com.ixvonix.lib.KotlinIntrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.SharedEventViewModel;
import com.ixvonix.lib.StartCountDownTimer;
import com.ixvonix.lib.StringTrim;
import com.ixvonix.lib.TaskLauncher;
import com.ixvonix.lib.TaskViewModel;
import kotlin.Unit;
import com.ixvonix.lib.iu0;
import com.ixvonix.lib.me3;
import com.ixvonix.lib.ne3;
import com.ixvonix.lib.oe3;
import com.ixvonix.lib.pe3;
import com.ixvonix.lib.pk1;
import com.ixvonix.lib.pp0;
import com.ixvonix.lib.so1;
import com.ixvonix.lib.uv5;
import com.ixvonix.lib.vq5;
import com.ixvonix.lib.zo;
import com.paint.by.numbers.color.fun.R;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView;
import com.norsalix.art.view.PrincessEventTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrincessEventFragment extends EventDialogFragment {
    /**
     * Used as the log tag when startTask refuses a task that is already processing.
     */
    public static final String TAG = PrincessEventFragment.class.getSimpleName();

    public AppCompatTextView tvDate;
    public PrincessEventTaskView princessTaskView1;
    public PrincessEventTaskView princessTaskView2;
    public PrincessEventTaskView princessTaskView3;
    public PrincessEventTaskView princessTaskView4;
    public PrincessEventTaskView princessTaskView5;
    public PrincessEventTaskView princessTaskView6;
    /**
     * Reached through index 0 in getTaskView, ahead of the six numbered tiles.
     */
    public PrincessEventTaskView princessTaskViewHidden;

    public ViewGroup vgGetMore;
    public AppCompatTextView tvGetMore;

    public ViewGroup vgStart;
    public AppCompatTextView tvStart;
    public AppCompatTextView tvX;
    public AppCompatTextView tvStartCount;

    public ViewGroup vgPurchase;
    public AppCompatTextView tvPrice;

    public AppCompatImageView ivClose;

    public ConstellationsRewardTaskAnimationView rewardTaskAnimationView;

    public BillingViewModel billingViewModel;
    public View loadingView;

    public TaskViewModel taskViewModel;
    @NotNull
    public final LinkedHashSet<String> processingTaskIds = new LinkedHashSet<>();

    @NotNull
    public List<UnlockTaskInfo> unlockTaskList = new ArrayList<>();

    @Nullable
    public StartCountDownTimer countDownTimer;

    /**
     * True from onResume until the next onPause.
     */
    public boolean isResumed;

    @NotNull
    public AdManager adManager = AdManagers.create();

    public boolean active;

    @NotNull
    public final Lazy startButtonAnimator = LazyKt.lazy(() -> {
        final ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.9f, 1.0f, 0.9f, 1.0f, 0.9f, 1.0f);
        animator.addUpdateListener(new pp0(this, 4));
        animator.addListener(new StartButtonAnimatorListener(this));
        animator.setRepeatCount(0);
        animator.setStartDelay(500L);
        animator.setDuration(1000L);
        return animator;
    });

    @NotNull
    public final pk1 pendingAction = new pk1(this, 6);

    public static final class Factory {
        @NotNull
        public static PrincessEventFragment create(@NotNull EventItem event, @NotNull String from) {
            // Not cancelable, so a back press or an outside touch does not dismiss the dialog.
            PrincessEventFragment fragment = new PrincessEventFragment();
            fragment.setCancelable(false);
            Bundle data = new Bundle();
            // These keys are read back in onCreate (extra_from) and onViewCreated (the two dates).
            data.putString("extra_start_date", event.getStartDate());
            data.putString("extra_end_date", event.getEndDate());
            data.putString("extra_from", from);
            fragment.setArguments(data);
            return fragment;
        }
    }

    /**
     * Index 0 is the hidden tile and 1 to 6 are the visible ones, so the loops from 0 to 6 visit
     * all seven tiles. Any other index gives null, which every caller skips.
     */
    public final PrincessEventTaskView getTaskView(final int index) {
        switch (index) {
            case 0:
                return princessTaskViewHidden;
            case 1:
                return princessTaskView1;
            case 2:
                return princessTaskView2;
            case 3:
                return princessTaskView3;
            case 4:
                return princessTaskView4;
            case 5:
                return princessTaskView5;
            case 6:
                return princessTaskView6;
            default:
                return null;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is created so the frameless, transparent style applies.
        setStyle(STYLE_NO_FRAME, R.style.TransparentTheme);
        initDialog();
        final FragmentActivity activity = getActivity();
        // The ad is loaded only while the fragment is attached to an activity.
        if (activity != null) {
            adManager.load(activity, null);
        }
        billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        // Both billing observers are tied to the fragment's own lifecycle, so they stop receiving
        // updates once it is destroyed.
        billingViewModel.purchaseState.observe(this, new LambdaObserver(new me3(this)));
        billingViewModel.priceInfo.observe(this, new LambdaObserver(new ne3(this)));

        final Bundle arguments = getArguments();
        if (arguments != null) {
            String from = arguments.getString("extra_from");
            // The analytics show event is logged only when the caller supplied an entry source.
            if (from != null) {
                Analytics.Companion.logEvent(BundleFactory.of("from", from), "PrincessEvent_show");
            }
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_princess_event, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        adManager.destroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        isResumed = false;
        // Stops any running countdown so that it does not tick while the dialog is not in the
        // foreground.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        active = false;
        adManager.isVisible = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        // Runs after onViewCreated has bound the button views that refreshButtons touches.
        refreshButtons();

        // Locks each tile whose task id is absent from the unlocked list. A tile with no task
        // brief passes a null id, so it stays locked unless that list contains null.
        for (int i = 0; i < 7; i++) {
            final PrincessEventTaskView taskView = getTaskView(i);
            if (taskView != null) {
                final List<String> unlockedTaskIdList =
                        PrincessEventInfo.Companion.getPrincessEventInfo().getUnlockedTaskIdList();
                final PaintingTaskBrief task = taskView.getTaskBrief();
                taskView.setLock(!CollectionsKt.contains(unlockedTaskIdList, task != null ? task.getId() : null));
            }
        }
        adManager.isVisible = true;
    }

    @Override
    public final void onViewCreated(@NotNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Every view field is bound here, before the listeners and observers below use them.
        tvDate = view.findViewById(R.id.tv_date);
        princessTaskView1 = view.findViewById(R.id.princess_task_1);
        princessTaskView2 = view.findViewById(R.id.princess_task_2);
        princessTaskView3 = view.findViewById(R.id.princess_task_3);
        princessTaskView4 = view.findViewById(R.id.princess_task_4);
        princessTaskView5 = view.findViewById(R.id.princess_task_5);
        princessTaskView6 = view.findViewById(R.id.princess_task_6);
        princessTaskViewHidden = view.findViewById(R.id.princess_task_hidden);
        vgGetMore = view.findViewById(R.id.cl_floating_button_left);
        tvGetMore = view.findViewById(R.id.tv_get_more);

        vgStart = view.findViewById(R.id.cl_floating_button_center);
        tvStart = view.findViewById(R.id.tv_start);
        tvX = view.findViewById(R.id.tv_x);
        tvStartCount = view.findViewById(R.id.tv_start_count);

        vgPurchase = view.findViewById(R.id.ll_floating_button_right);
        tvPrice = view.findViewById(R.id.tv_price);

        ivClose = view.findViewById(R.id.iv_close);

        rewardTaskAnimationView = view.findViewById(R.id.reward_animation_view);
        loadingView = view.findViewById(R.id.loading);

        String startDate;
        String endDate;
        {
            final Bundle arguments = getArguments();
            // A missing start or end date argument falls back to a fixed default.
            startDate = arguments != null ? arguments.getString("extra_start_date") : null;
            if (startDate == null) {
                startDate = "2023/4/28";
            }
            endDate = arguments != null ? arguments.getString("extra_end_date") : null;
            if (endDate == null) {
                endDate = "2023/5/5";
            }
        }

        // Splits on "/" and parses every part as an int, then takes index 1 as the month and index
        // 2 as the day; for example "1/4/28" gives month 4, day 28. A date with fewer than three
        // parts throws IndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        final Iterable<String> startParts = StringTrim.split(startDate, new String[]{"/"});
        final List<Integer> start = new ArrayList<>(IterablesKt.collectionSizeOrDefault(startParts, 10));
        for (String part : startParts) {
            start.add(Integer.valueOf(Integer.parseInt(part)));
        }
        final int startMonth = start.get(1);
        final int startDay = start.get(2);

        final Iterable<String> endParts = StringTrim.split(endDate, new String[]{"/"});
        final List<Integer> end = new ArrayList<>(IterablesKt.collectionSizeOrDefault(endParts, 10));
        for (String part : endParts) {
            end.add(Integer.valueOf(Integer.parseInt(part)));
        }
        final int endMonth = end.get(1);
        final int endDay = end.get(2);

        // The format arguments go in the order start month, start day, end month, end day.
        tvDate.setText(
                getString(R.string.easter_date, startMonth, startDay, endMonth, endDay));

        vgGetMore.setOnClickListener(new zo(10, this, activity));
        vgStart.setOnClickListener(new vq5(8, this, activity));

        vgPurchase.setOnClickListener(new uv5(11, this, activity));
        ivClose.setOnClickListener(new iu0(this, 15));

        // The activity is fetched again here and the method returns early if it has become
        // detached.
        final FragmentActivity parentActivity = getActivity();
        if (parentActivity == null) {
            return;
        }
        final Application application = parentActivity.getApplication();
        // The event's task list comes from an EventTaskViewModel scoped to this fragment, built by
        // a factory given the application and a fixed key string.
        final EventTaskViewModelFactory factory = new EventTaskViewModelFactory(application, "5iKwYwQcOQ", null, 12);
        new ViewModelProvider(this, factory).get(EventTaskViewModel.class).getData().observe(this, new so1(2, this, parentActivity));

        // SharedEventViewModel and TaskViewModel are scoped to the activity, so their data is
        // shared with other fragments of the same activity.
        new ViewModelProvider(parentActivity).get(SharedEventViewModel.class).eventData.observe(this, new LambdaObserver(new oe3(this)));

        taskViewModel = new ViewModelProvider(parentActivity).get(TaskViewModel.class);
        taskViewModel.getData().observe(this, new LambdaObserver(new pe3(this)));
    }

    /**
     * Logs the call, returns when the intent is null, and reports the intent to
     * BrandSafetyUtils.detectAdClick before starting it.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    public final void showUnlockDialog(String id) {
        String previewUrl = null;
        int taskType = 1;
        // If several tiles hold the same id, the last one in index order supplies the preview URL
        // and the task type, which defaults to 1.
        for (int i = 0; i < 7; i++) {
            final PrincessEventTaskView taskView = getTaskView(i);
            if (taskView != null) {
                final PaintingTaskBrief task = taskView.getTaskBrief();
                if (KotlinIntrinsics.areEqual(task != null ? task.getId() : null, id)) {
                    previewUrl = task != null ? task.getPreview(false, false) : null;
                    taskType = task != null ? task.getTaskType() : 1;
                }
            }
        }
        // With no matching tile, or a matching tile whose preview is null, no dialog is shown.
        if (previewUrl == null) {
            return;
        }

        final PrincessEventUnlockDialogFragment dialog = new PrincessEventUnlockDialogFragment();
        dialog.setCancelable(false);
        // Builds a Bundle holding preview_url and task_id, to which task_type is then added.
        final Bundle arguments = CredentialProviderBeginSignInController$$ExternalSyntheticOutline0.m("preview_url", previewUrl,
                "task_id", id);
        arguments.putInt("task_type", taskType);
        dialog.setArguments(arguments);
        // When the unlock dialog fails to load its content, the task is started directly. The
        // lambda matches tiles on the captured id, not on the taskId it is passed.
        dialog.onLoadFailed = (taskId) -> {
            for (int i = 0; i < 7; i++) {
                final PrincessEventTaskView taskView = getTaskView(i);
                if (taskView != null) {
                    final PaintingTaskBrief task = taskView.getTaskBrief();
                    if (KotlinIntrinsics.areEqual(task != null ? task.getId() : null, id)) {
                        startTask(task);
                    }
                }
            }
            return Unit.INSTANCE;
        };
        final FragmentManager childFragmentManager = getChildFragmentManager();
        final FragmentManager manager = childFragmentManager;
        // Using the child fragment manager ties the unlock dialog to this fragment's lifecycle.
        dialog.show(manager, "princess_event_unlock");

        // Passing null clears the highlight on every tile once the dialog is up.
        highlightTask(null);
    }

    public final void startTask(PaintingTaskBrief task) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        final String taskId = task.getId();
        // A task whose id is already in processingTaskIds is logged and skipped, which prevents
        // double launches.
        if (processingTaskIds.contains(taskId)) {
            com.ixvonix.lib.LogHelper.logJoined("Task ", taskId, " is in processing.", TAG);
            return;
        }

        // When the network is available, TaskLauncher handles the launch. Offline, the painting
        // screen is opened directly and the reward animation is hidden (8 is View.GONE).
        if (NetworkUtils.isAvailable()) {
            // launch() does not return normally
            TaskLauncher.launch(activity, taskId, "princess_event");
            return;
        }
        Intent intent = PaintingTaskActivity.PaintingTaskIntents.createIntent(activity, task, "princess_event");

        startActivitySafely(activity, intent);
        rewardTaskAnimationView.setVisibility(8);
    }

    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * With a null id no tile matches, so every highlight is cleared; otherwise only the tiles
     * whose task id equals id are highlighted.
     */
    public final void highlightTask(String id) {
        for (int i = 0; i < 7; i++) {
            final PrincessEventTaskView taskView = getTaskView(i);
            if (taskView != null) {
                final PaintingTaskBrief task = taskView.getTaskBrief();
                final String taskId = task != null ? task.getId() : null;
                taskView.setHighlight(id != null && KotlinIntrinsics.areEqual(taskId, id));
            }
        }
    }

    public final void refreshButtons() {
        final PrincessEventInfo.Companion companion = PrincessEventInfo.Companion;
        // Get-more, and purchase further down, stay enabled only while some task is still locked.
        final boolean enabled = !companion.getPrincessEventInfo().isAllUnlocked();
        vgGetMore.setEnabled(enabled);
        tvGetMore.setEnabled(enabled);

        final boolean getAllPrincessEvent = companion.getPrincessEventInfo().isAllUnlocked();

        // The start button is activated and pulses only with at least 300 hearts and some task
        // still locked. For example, 299 hearts leaves it inactive, while 300 activates it and
        // starts the animator.
        final boolean show = companion.getPrincessEventInfo().getHeartCount() >= 300 && !getAllPrincessEvent;
        vgStart.setActivated(show);
        if (show) {
            final Object value = startButtonAnimator.getValue();
            ((ValueAnimator) value).start();
        }

        // Once everything is unlocked, the start label and heart count are hidden and tvX shows
        // the all-unlocked text. Otherwise the count shows the current hearts and is enabled when
        // the start button is active.
        if (getAllPrincessEvent) {
            tvStart.setVisibility(8);
            tvStartCount.setVisibility(8);
            tvX.setText(getString(R.string.princess_event_unlocked_all));
        } else {
            tvStartCount.setEnabled(show);
            tvStartCount.setText(String.valueOf(companion.getPrincessEventInfo().getHeartCount()));
        }
        final boolean purchaseEnabled = !companion.getPrincessEventInfo().isAllUnlocked();
        vgPurchase.setEnabled(purchaseEnabled);
        tvPrice.setEnabled(purchaseEnabled);
    }
}
