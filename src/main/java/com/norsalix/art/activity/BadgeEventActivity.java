/*
 * Shows one badge event: a background, a badge image, share and download buttons and up to six
 * painting task tiles. When started with a poster extra, it shows only a poster image. onCreate
 * reads the event id and watches the repository's LiveData for it. On a successful load it fetches
 * the event info, binds every view field, wires click listeners and observers, fills the task
 * tiles and then calls refreshButtons. Until that load finishes, eventInfo and the view fields
 * stay null, so refreshButtons returns early and other view-touching code must wait for it.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AnimationController;
import com.ixvonix.lib.AnimationControllerFactory;
import com.ixvonix.lib.BadgeDetailFragment;
import com.ixvonix.lib.BadgeInfo;
import com.ixvonix.lib.BadgeStateCallback;
import com.ixvonix.lib.BadgeTaskCallback;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.CloseClickListener;
import com.ixvonix.lib.CollectionUtils;
import kotlin.coroutines.Continuation;
import com.ixvonix.lib.CoroutineDispatchers;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.ixvonix.lib.Coroutines;
import com.ixvonix.lib.DownloadClickListener;
import com.ixvonix.lib.EventEntry;
import com.ixvonix.lib.EventListViewModel;
import com.ixvonix.lib.EventListViewModelFactory;
import com.ixvonix.lib.EventRepository;
import kotlin.jvm.functions.Function0;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.IndexChecks;
import com.ixvonix.lib.KotlinIntrinsics;
import kotlin.jvm.internal.Lambda;
import com.ixvonix.lib.LoadResult;
import com.ixvonix.lib.LogHelper;
import com.ixvonix.lib.NetworkUtils;
import kotlin.NoWhenBranchMatchedException;
import com.ixvonix.lib.RemoteImageLoader;
import com.ixvonix.lib.RewardViewModel;
import com.ixvonix.lib.ShareClickListener;
import com.ixvonix.lib.StateViewModel;
import com.ixvonix.lib.TaskClickListener;
import com.ixvonix.lib.TaskLauncher;
import com.ixvonix.lib.TaskViewModel;
import com.ixvonix.lib.ToastUtils;
import kotlin.Unit;
import com.paint.by.numbers.color.fun.R;
import com.norsalix.art.activity.fragment.BadgeEventGuideDialog;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.BadgeEventTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lifecycle hooks keep the shared animation controller active only between onResume and onPause
 * and release it in onDestroy. onResume also redraws the buttons, so they match the current
 * subscription and task state each time the screen returns.
 */
public final class BadgeEventActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Null until the event load succeeds, and it stays null in poster mode. refreshButtons and
     * openBadgeDetail both return early while it is null.
     */
    @Nullable
    public BadgeEventInfo eventInfo;

    /**
     * Set in onCreate only when an id extra is present. refreshButtons throws an
     * uninitialized-property exception if it reaches the subscription check while this is unset.
     */
    public BillingViewModel billingViewModel;

    public TaskViewModel taskViewModel;

    public EventListViewModel eventListViewModel;

    /**
     * This and the other view fields below are assigned by findViewById inside the event-load
     * callback, not directly in onCreate. They are therefore null before the first successful
     * load, and always in poster mode.
     */
    public View bannerView;

    public View badgeView;

    public View shareView;

    public View downloadView;

    public ConstraintLayout clContainer;

    public ConstraintLayout tasksContainer;

    public BadgeEventTaskView taskView1;

    public BadgeEventTaskView taskView2;

    public BadgeEventTaskView taskView3;

    public BadgeEventTaskView taskView4;

    public BadgeEventTaskView taskView5;

    public BadgeEventTaskView taskView6;

    public View closeView;

    public View loadingView;

    /**
     * Ids that openTask refuses to open again; openTask only reads this set.
     */
    @NotNull
    public final LinkedHashSet<String> processingTaskIds = new LinkedHashSet<>();

    @NotNull
    public List<UnlockTaskInfo> unlockTasks = new ArrayList<>();

    /**
     * Made active in onResume, inactive in onPause, and released in onDestroy.
     */
    @NotNull
    public AnimationController animationController = AnimationControllerFactory.create();

    /**
     * One listener instance is set on all six task tiles.
     */
    @NotNull
    public final TaskClickListener taskClickListener = new TaskClickListener(this, 6);

    /**
     * Static helpers used from other screens: building the launch intent, rendering a poster and
     * sharing a badge.
     */
    public static final class BadgeEventHelper {

        @NotNull
        public static Intent createIntent(@NotNull FragmentActivity context, @NotNull EventItem event, @NotNull String from) {
            // Puts the event id under "id" and the caller's source under "extra_from". onCreate
            // finishes at once without "id", and logs the BadgeEvent_show analytics event only
            // when "extra_from" is present.
            KotlinIntrinsics.checkNotNullParameter(context, "context");
            KotlinIntrinsics.checkNotNullParameter(event, "event");
            Intent intent = new Intent(context, (Class<?>) BadgeEventActivity.class);
            intent.putExtra("id", event.getId());
            intent.putExtra("extra_from", from);
            return intent;
        }

        public static final void showPoster(Activity activity, String url, Function1 onShare, Function0 onSave) {
            // Inflates the poster layout detached from any parent. Glide then loads the image as a
            // 600 by 800 bitmap into a PosterTarget that holds the inflated view and the share and
            // save callbacks.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_badge_event_poster, null, false);
            PosterTarget posterTarget = new PosterTarget(inflate, onShare, onSave);
            ((RequestBuilder) Glide.with((Context) activity).asBitmap().load(url).override(600, 800)).into(posterTarget);
        }

        @Nullable
        public static Object shareBadge(@NotNull FragmentActivity fragmentActivity, @Nullable String str, @NotNull Continuation continuation) {
            // Suspending-style entry point. When the caller is an AppCompatActivity and the string
            // is non-null, ShareBadgeCoroutine runs on the background dispatcher, and the
            // COROUTINE_SUSPENDED marker is passed back if that work suspended, otherwise Unit.
            // Every other case shows the share-failed toast and returns Unit without suspending.
            if ((fragmentActivity instanceof AppCompatActivity) && str != null) {
                Object objK = Coroutines.withContext(continuation, CoroutineDispatchers.background, new ShareBadgeCoroutine(fragmentActivity, str, null));
                return objK == CoroutineSingletons.COROUTINE_SUSPENDED ? objK : Unit.INSTANCE;
            }
            ToastUtils.Companion.makeText(fragmentActivity, R.string.toast_message_share_fail, 0).show();
            return Unit.INSTANCE;
        }
    }

    public static final void hideLoading(BadgeEventActivity activity) {
        // Hides the loading view (visibility 8 is View.GONE); it throws if called before the
        // event-load callback has bound loadingView.
        View view = activity.loadingView;
        if (view != null) {
            view.setVisibility(8);
        } else {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
    }

    public final void openTask(PaintingTaskBrief taskBrief) {
        // A task whose id is in processingTaskIds is only logged and ignored. Without network, the
        // painting screen opens directly from the brief with source "badge_event"; with network,
        // only the id is handed to TaskLauncher.launch with the same source.
        String id = taskBrief.getId();
        if (this.processingTaskIds.contains(id)) {
            LogHelper.logJoined("Task ", id, " is in processing.", "BadgeEventActivity");
            return;
        }
        if (!NetworkUtils.isAvailable()) {
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, PaintingTaskActivity.Companion.createIntent(this, taskBrief, "badge_event"));
        } else {
            TaskLauncher.launch(this, id, "badge_event");
        }
    }

    /**
     * The earned badge's detail page, while its hint reward is not yet taken: taking it gives the
     * hints once and closes the page.
     */
    public final void openBadgeDetail() {
        BadgeEventInfo info = this.eventInfo;
        // Nothing opens before the event has loaded or while any task is unfinished, in addition
        // to the reward check.
        if (info == null || !info.isFinishedAllTasks() || info.getBadgeEventSaveInfo().getHintRewarded()) {
            return;
        }
        BadgeDetailFragment page = new BadgeDetailFragment();
        page.badgeKey = info.getId();
        page.badgeInfo = new BadgeInfo(info.getId(), info.getHintReward());
        // The reward is recorded before the hints are granted, so any later tap fails the
        // hintRewarded check above. The page then removes itself.
        page.listener = hints -> {
            info.recordHintRewarded();
            new RewardViewModel(getApplication()).grant(hints);
            getSupportFragmentManager().beginTransaction().remove(page).commit();
        };
        // Added over the window's content view under the tag "badge_detail", with no back-stack
        // entry.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "badge_detail").commit();
    }

    /** Opens the screen on a badge's poster alone (the developer tools' poster row). */
    public static void start(@NotNull FragmentActivity activity, @Nullable String poster) {
        // onCreate checks the poster extra before the id, so this intent skips the event load
        // entirely. A null poster still selects poster mode, because only the key's presence is
        // tested.
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, new Intent(activity, BadgeEventActivity.class).putExtra("poster", poster));
    }

    public final void refreshButtons() {
        String imageUrl;
        // Computes one unlocked flag: true when all tasks are finished, or else when the user is
        // subscribed. The flag enables or disables share and download, and for share, download and
        // the badge picks the normal URL or the Unable/Gray one. A null URL leaves that view's
        // current image. Example: 4 of 6 tasks done with no subscription gives false, so both
        // buttons are disabled and the gray top image loads.
        BadgeEventInfo eventInfo = this.eventInfo;
        if (eventInfo == null) {
            return;
        }
        // Starts true, so a finished event never reaches the subscription check.
        boolean zIsFinishedAllTasks = true;
        if (!eventInfo.isFinishedAllTasks()) {
            // The model reference is only checked for being set; the subscription query itself is
            // static and takes the activity.
            BillingViewModel billingModel = this.billingViewModel;
            if (billingModel == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                throw null;
            }
            if (!BillingViewModel.isSubscribed(this)) {
                zIsFinishedAllTasks = false;
            }
        }
        View view = this.shareView;
        if (view == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("vShare");
            throw null;
        }
        view.setEnabled(zIsFinishedAllTasks);
        View view2 = this.downloadView;
        if (view2 == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("vDownload");
            throw null;
        }
        view2.setEnabled(zIsFinishedAllTasks);
        if (zIsFinishedAllTasks) {
            imageUrl = eventInfo.getBadgeStartButton();
        } else {
            if (zIsFinishedAllTasks) {
                throw new NoWhenBranchMatchedException();
            }
            imageUrl = eventInfo.getBadgeStartButtonUnable();
        }
        if (imageUrl != null) {
            View view3 = this.shareView;
            if (view3 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("vShare");
                throw null;
            }
            RemoteImageLoader.load(view3, imageUrl);
        }
        if (zIsFinishedAllTasks) {
            imageUrl = eventInfo.getBadgeDownloadButton();
        } else {
            if (zIsFinishedAllTasks) {
                throw new NoWhenBranchMatchedException();
            }
            imageUrl = eventInfo.getBadgeDownloadButtonUnable();
        }
        if (imageUrl != null) {
            View view4 = this.downloadView;
            if (view4 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("vDownload");
                throw null;
            }
            RemoteImageLoader.load(view4, imageUrl);
        }
        if (zIsFinishedAllTasks) {
            imageUrl = eventInfo.getBadgeTopImgBright();
        } else {
            if (zIsFinishedAllTasks) {
                throw new NoWhenBranchMatchedException();
            }
            imageUrl = eventInfo.getBadgeTopImgGray();
        }
        if (imageUrl != null) {
            View view5 = this.badgeView;
            if (view5 != null) {
                RemoteImageLoader.load(view5, imageUrl);
            } else {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("vBadge");
                throw null;
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        String stringExtra;
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Poster mode: only the poster layout is shown and the image loads from the extra's URL.
        // No event fields, listeners or observers are set up, so eventInfo stays null.
        if (intent != null && intent.hasExtra("poster")) {
            setContentView(R.layout.layout_badge_event_poster);
            Glide.with((FragmentActivity) this).load(intent.getStringExtra("poster")).into((ImageView) findViewById(R.id.iv_poster));
            return;
        }
        setContentView(R.layout.fragment_badge_event);
        if (intent == null) {
            stringExtra = null;
        } else {
            stringExtra = intent.getStringExtra("id");
        }
        // Without an id, the activity finishes at the end of onCreate.
        if (stringExtra != null) {
            this.billingViewModel = (BillingViewModel) new ViewModelProvider(this).get(BillingViewModel.class);
            Application application = getApplication();
            KotlinIntrinsics.checkNotNullExpressionValue(application, "application");
            this.eventListViewModel = (EventListViewModel) new ViewModelProvider(this, new EventListViewModelFactory(application)).get(EventListViewModel.class);
            final String str = stringExtra;
            // Runs on each value of the event LiveData. Status ordinal 0 is the loaded case and
            // ordinal 1 the failed case; any other ordinal is ignored.
            final class EventLoadCallback extends Lambda implements Function1 {

                EventLoadCallback() {
                    super(1);
                }

                @Override
                public final Object invoke(Object loadState) {
                    int iOrdinal = ((LoadResult) loadState).status.ordinal();
                    if (iOrdinal != 0) {
                        if (iOrdinal == 1) {
                            // On failure: show a long toast, mark the cached repository entry for
                            // this id dirty when one exists, and close the screen.
                            ToastUtils.Companion.makeText(BadgeEventActivity.this, R.string.toast_message_failed_to_fetch_picture, 1).show();
                            if (BadgeEventActivity.this.eventListViewModel == null) {
                                KotlinIntrinsics.throwUninitializedPropertyAccessException("eventListViewModel");
                                throw null;
                            }
                            EventEntry entry = (EventEntry) EventRepository.ENTRIES.get(str);
                            if (entry != null) {
                                entry.setDirty(true);
                            }
                            BadgeEventActivity.this.finish();
                        }
                    } else {
                        BadgeEventActivity activity = BadgeEventActivity.this;
                        // The event info comes from BadgeEventInfo's own lookup by id, not from
                        // the LiveData value. If that lookup gives null, the screen closes.
                        activity.eventInfo = BadgeEventInfo.Companion.getEvent(str);
                        if (activity.eventInfo == null) {
                            activity.finish();
                        } else {
                            Intent intent2 = activity.getIntent();
                            if (intent2 != null) {
                                String stringExtra2 = intent2.getStringExtra("extra_from");
                                if (stringExtra2 != null) {
                                    // The show event carries the event id and the caller-supplied
                                    // source.
                                    Bundle params = new Bundle();
                                    params.putString("eventKey", str);
                                    params.putString("from", stringExtra2);
                                    Analytics.Companion.logEvent(params, "BadgeEvent_show");
                                }
                            }
                            BadgeEventInfo badgeInfo = activity.eventInfo;
                            if (badgeInfo != null) {
                                // Called on every successful load of this screen; the guide shows
                                // on the first.
                                if (!badgeInfo.getBadgeEventSaveInfo().getShownGuideDialog()) {
                                    BadgeEventGuideDialog guide = new BadgeEventGuideDialog();
                                    Bundle guideArgs = new Bundle();
                                    guideArgs.putString("id", str);
                                    guide.setArguments(guideArgs);
                                    guide.show(activity.getSupportFragmentManager(), "badge_event_guide");
                                }
                                // Recorded on every load, whether or not the dialog was shown this
                                // time.
                                badgeInfo.recordShownGuideDialog();
                                // View fields are bound only here, after a successful load.
                                // Everything below, hideLoading and refreshButtons rely on these
                                // assignments.
                                activity.clContainer = (ConstraintLayout) activity.findViewById(R.id.cl_container);
                                activity.bannerView = activity.findViewById(R.id.v_banner);
                                activity.badgeView = activity.findViewById(R.id.v_badge);
                                activity.shareView = activity.findViewById(R.id.v_share);
                                activity.downloadView = activity.findViewById(R.id.v_download);
                                activity.tasksContainer = (ConstraintLayout) activity.findViewById(R.id.cl_tasks);
                                activity.taskView1 = (BadgeEventTaskView) activity.findViewById(R.id.badge_event_task_1);
                                activity.taskView2 = (BadgeEventTaskView) activity.findViewById(R.id.badge_event_task_2);
                                activity.taskView3 = (BadgeEventTaskView) activity.findViewById(R.id.badge_event_task_3);
                                activity.taskView4 = (BadgeEventTaskView) activity.findViewById(R.id.badge_event_task_4);
                                activity.taskView5 = (BadgeEventTaskView) activity.findViewById(R.id.badge_event_task_5);
                                activity.taskView6 = (BadgeEventTaskView) activity.findViewById(R.id.badge_event_task_6);
                                activity.closeView = activity.findViewById(R.id.v_close);
                                activity.loadingView = activity.findViewById(R.id.loading);
                                // Each image URL is optional; when it is null, that view keeps its
                                // layout default.
                                String badgeBg = badgeInfo.getBadgeBg();
                                if (badgeBg != null) {
                                    ConstraintLayout container = activity.clContainer;
                                    if (container == null) {
                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("clContainer");
                                        throw null;
                                    }
                                    RemoteImageLoader.load(container, badgeBg);
                                }
                                String badgeTopBg = badgeInfo.getBadgeTopBg();
                                if (badgeTopBg != null) {
                                    View banner = activity.bannerView;
                                    if (banner == null) {
                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("vBanner");
                                        throw null;
                                    }
                                    RemoteImageLoader.load(banner, badgeTopBg);
                                }
                                String badgeBgArea = badgeInfo.getBadgeBgArea();
                                if (badgeBgArea != null) {
                                    ConstraintLayout tasks = activity.tasksContainer;
                                    if (tasks == null) {
                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("clTasks");
                                        throw null;
                                    }
                                    RemoteImageLoader.load(tasks, badgeBgArea);
                                }
                                View share = activity.shareView;
                                if (share == null) {
                                    KotlinIntrinsics.throwUninitializedPropertyAccessException("vShare");
                                    throw null;
                                }
                                // Share and download listeners get the loaded event info; their
                                // enabled state is set later by refreshButtons.
                                share.setOnClickListener(new ShareClickListener(1, activity, badgeInfo));
                                View download = activity.downloadView;
                                if (download == null) {
                                    KotlinIntrinsics.throwUninitializedPropertyAccessException("vDownload");
                                    throw null;
                                }
                                download.setOnClickListener(new DownloadClickListener(1, activity, badgeInfo));
                                View close = activity.closeView;
                                if (close == null) {
                                    KotlinIntrinsics.throwUninitializedPropertyAccessException("vClose");
                                    throw null;
                                }
                                close.setOnClickListener(new CloseClickListener(activity, 7));
                                // Tapping the badge always calls openBadgeDetail, which decides
                                // whether a page appears.
                                activity.badgeView.setOnClickListener(v -> activity.openBadgeDetail());
                                // Both observers use this activity as lifecycle owner, so their
                                // callbacks stop when it is destroyed. taskViewModel is assigned
                                // in the same step.
                                LiveData stateData = new ViewModelProvider(activity).get(StateViewModel.class).state;
                                BadgeStateCallback stateCallback = new BadgeStateCallback(activity);
                                stateData.observe(activity, new FunctionObserver(stateCallback));
                                LiveData taskData = (activity.taskViewModel = new ViewModelProvider(activity).get(TaskViewModel.class)).getLiveData();
                                BadgeTaskCallback taskCallback = new BadgeTaskCallback(activity);
                                taskData.observe(activity, new FunctionObserver(taskCallback));
                            }
                            // Runs after the binding block, because hideLoading throws while
                            // loadingView is unset.
                            BadgeEventActivity.hideLoading(BadgeEventActivity.this);
                            final BadgeEventActivity badgeEventActivity = BadgeEventActivity.this;
                            BadgeEventInfo info = badgeEventActivity.eventInfo;
                            if (info != null) {
                                // Walks the task list in order. A task already Done but missing
                                // from the saved finished-id set is recorded first. Then indexes 0
                                // to 5 fill taskView1 to taskView6. Example: with seven tasks, all
                                // six tiles are filled, and the seventh is only checked for being
                                // done, because no tile exists for it.
                                Iterable iterable = info.getResList();
                                int i10 = 0;
                                for (Object obj : iterable) {
                                    int i11 = i10 + 1;
                                    // Guards against the int index wrapping negative on an
                                    // extremely long list.
                                    if (i10 < 0) {
                                        IndexChecks.throwIndexOverflow();
                                        throw null;
                                    }
                                    PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) obj;
                                    if (paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done
                                            && !info.getBadgeEventSaveInfo().getFinishedTaskIdSet().contains(paintingTaskBrief.getId())) {
                                        info.recordTaskDone(paintingTaskBrief.getId());
                                    }
                                    BadgeEventTaskView badgeEventTaskView1 = null;
                                    if (i10 != 0) {
                                        if (i10 != 1) {
                                            if (i10 != 2) {
                                                if (i10 != 3) {
                                                    if (i10 != 4) {
                                                        if (i10 == 5) {
                                                            badgeEventTaskView1 = badgeEventActivity.taskView6;
                                                            if (badgeEventTaskView1 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("taskView6");
                                                                throw null;
                                                            }
                                                        }
                                                    } else {
                                                        badgeEventTaskView1 = badgeEventActivity.taskView5;
                                                        if (badgeEventTaskView1 == null) {
                                                            KotlinIntrinsics.throwUninitializedPropertyAccessException("taskView5");
                                                            throw null;
                                                        }
                                                    }
                                                } else {
                                                    badgeEventTaskView1 = badgeEventActivity.taskView4;
                                                    if (badgeEventTaskView1 == null) {
                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("taskView4");
                                                        throw null;
                                                    }
                                                }
                                            } else {
                                                badgeEventTaskView1 = badgeEventActivity.taskView3;
                                                if (badgeEventTaskView1 == null) {
                                                    KotlinIntrinsics.throwUninitializedPropertyAccessException("taskView3");
                                                    throw null;
                                                }
                                            }
                                        } else {
                                            badgeEventTaskView1 = badgeEventActivity.taskView2;
                                            if (badgeEventTaskView1 == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("taskView2");
                                                throw null;
                                            }
                                        }
                                    } else {
                                        badgeEventTaskView1 = badgeEventActivity.taskView1;
                                        if (badgeEventTaskView1 == null) {
                                            KotlinIntrinsics.throwUninitializedPropertyAccessException("taskView1");
                                            throw null;
                                        }
                                    }
                                    // Null only for indexes 6 and above, which get no tile.
                                    if (badgeEventTaskView1 != null) {
                                        badgeEventTaskView1.setTask(paintingTaskBrief);
                                        badgeEventTaskView1.setBadgeEvent(info);
                                        badgeEventTaskView1.setOnClickListener(badgeEventActivity.taskClickListener);
                                    }
                                    i10 = i11;
                                }
                                Iterable<PaintingTaskBrief> iterable2 = info.getResList();
                                // collectionSizeOrDefault only gives the starting capacity; the
                                // list still receives every id.
                                ArrayList<String> arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable2, 10));
                                Iterator<PaintingTaskBrief> it = iterable2.iterator();
                                while (it.hasNext()) {
                                    arrayList.add(it.next().getId());
                                }
                                // Saves every task id in list order, including ids beyond the six
                                // tiles.
                                info.updateTaskIdList(arrayList);
                            }
                            // Runs after the view fields are bound and the finished pictures are
                            // recorded. Button images depend on both views and eventInfo.
                            BadgeEventActivity.this.refreshButtons();
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
            // Observing with this activity as owner means values arrive on the main thread only
            // while it is at least started.
            LiveData eventData = EventRepository.Companion.getEvent(stringExtra);
            eventData.observe(this, new FunctionObserver(new EventLoadCallback()));
            return;
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the controller after the base teardown.
        this.animationController.release();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses the controller while the screen is not in the foreground.
        this.animationController.active = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.animationController.active = true;
        // When eventInfo is still null, as always in poster mode, refreshButtons returns at once.
        refreshButtons();
    }

    /**
     * Start wrapper used by openTask and start. It logs the call, ignores a null intent, and
     * passes the intent to BrandSafetyUtils.detectAdClick before Context.startActivity.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is passed to DetectTouchUtils first; the normal dispatch result is returned
        // unchanged.
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);
    }
}
