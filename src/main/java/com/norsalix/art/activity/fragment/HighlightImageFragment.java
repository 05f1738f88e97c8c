/*
 * Shows a title-less, transparent-themed dialog that highlights one painting task at a given
 * location, with a bubble container that can hold a collect toggle and a two-column grid of
 * recommended tasks, plus an optional hint layout. Callers go through Factory.show, which either
 * creates the fragment and fills in its task, bitmap size, location and callback before showing
 * it, or updates an existing one and repositions its views at once. onViewCreated binds the views,
 * reads the screen size, starts loading recommendations for the task id and posts follow-up work
 * to run later on the UI thread. positionBubble and positionHintLayout turn the stored location
 * into view coordinates. Events from the recommend grid reach the caller's callback through
 * forwardingListener, and dismissal runs dismissAction.
 */
package com.norsalix.art.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AdapterFactory;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ConsumeClickListener;
import com.ixvonix.lib.CollectTouchListener;
import com.ixvonix.lib.FeatureConfig;
import kotlin.jvm.functions.Function0;
import com.ixvonix.lib.FragmentClickListener;
import kotlin.jvm.internal.Lambda;
import com.ixvonix.lib.LayoutRunnable;
import com.ixvonix.lib.GridSpacingItemDecoration;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.RecommendObserver;
import com.ixvonix.lib.RecommendViewModel;
import com.ixvonix.lib.RecommendViewModelFactory;
import com.ixvonix.lib.ShowHintRunnable;
import kotlin.Unit;
import com.ixvonix.lib.WindowUtils;
import com.paint.by.numbers.color.fun.R;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ItemClickCollectView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HighlightImageFragment extends BaseDialogFragment {

    /**
     * Lowest Y the bubble may take when it is placed below the anchor point; onViewCreated resets
     * it to the same 200.
     */
    public int minTopMargin = 200;

    /**
     * X and Y of the anchor point, read as location[0] and location[1]; Factory.show replaces the
     * whole array on every call.
     */
    @NotNull
    public int[] location = new int[2];
    @Nullable
    public PaintingTaskBrief task;
    public int position;
    @Nullable
    public PaintingTaskListAdapter.TaskActionListener callback;
    public int bitmapWidth;
    public int bitmapHeight;

    public View tvGet;

    public ConstraintLayout clContainer;
    public ConstraintLayout outside;
    public RecyclerView rvFinishWithRecommendTaskList;

    public ConstraintLayout clLongPressHint;

    public View block;
    public View blockBottom;

    public ProgressBar loading;

    public ItemClickCollectView collectView;

    /**
     * Must be non-null for onViewCreated to consider the collect row at all; setTask always sets
     * it.
     */
    @Nullable
    public Boolean isCollect;

    public ImageView ivCollect;
    public ImageView ivLine;

    public View tvTitle;

    /**
     * Filled from the default display metrics in onViewCreated and stay 0 until then;
     * positionBubble compares against them to choose a quadrant and clamp the bubble.
     */
    public int screenWidth;
    public int screenHeight;

    static {
        new Factory();

        TAG = HighlightImageFragment.class.getSimpleName();

        // Returns true from onInterceptTouchEvent and does nothing in onTouchEvent, so a
        // RecyclerView holding it swallows every touch and its items receive none; toggleOverlay
        // adds and removes it.
        touchBlocker = new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean z) {
            }

            @Override
            public boolean onInterceptTouchEvent(@NotNull RecyclerView rv, @NotNull MotionEvent e) {
                return true;
            }

            @Override
            public void onTouchEvent(@NotNull RecyclerView rv, @NotNull MotionEvent e) {
            }
        };
    }

    /**
     * Only the dimensions are kept, not the bitmap itself; the positioning methods use half of
     * each as the centre offset of the anchor.
     */
    public final void setBitmapSize(@NotNull Bitmap bitmap) {
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
    }

    /**
     * Must run before the dialog's view is created, because onViewCreated reads task and isCollect
     * once to build the recommend list and the collect row.
     */
    public final void setTask(@NotNull PaintingTaskBrief item, int position, boolean collect) {
        this.task = item;
        this.position = position;
        this.isCollect = collect;
    }

    /**
     * Places the bubble in one of four ways, chosen by whether the anchor lies in the upper or
     * lower, left or right half of the screen, then sets a matching background and toggles block
     * and blockBottom. It reads cl's current width and height, which are 0 until cl has been
     * measured.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void positionBubble(float a, float b, ConstraintLayout cl) {
        Activity ca = getActivity();
        if (ca == null) {
            return;
        }

        Rect temp = new Rect();

        // The visible frame's left and top are subtracted from a and b below, so the anchor is
        // measured from the visible window area rather than from the display edge.
        ca.getWindow().getDecorView().getWindowVisibleDisplayFrame(temp);

        int w0 = temp.left;
        int h0 = temp.top;

        a -= w0;
        b -= h0;

        // Example used below: bitmap 300x400, cl 600x450, a=100 and b=500 after the offset, screen
        // 1080x2000.
        int w = cl.getWidth();
        int h = cl.getHeight();
        float x;
        float y;
        int drawableId;
        Drawable drawable;

        Resources res = getResources();


        // The anchor Y is half the bitmap height, minus 0.6/15 of the bubble height, plus b: 200 -
        // 18 + 500 = 682, which is below 2000/2 = 1000, so this is the upper-half branch. The
        // halves use integer division, so a 1081-pixel width gives 540.
        if (bitmapHeight * 1f / 2 - (0.6f) * h / 15f + b < screenHeight / 2) { // upper half
            // The anchor X is 150 - 0.8*600/6 + 100 = 170, which is less than 540, so the bubble
            // starts at the anchor and extends to the right.
            if (bitmapWidth * 1f / 2 - 0.8f * w / 6f + a < screenWidth / 2) { // left half
                x = bitmapWidth * 1f / 2 - 0.8f * w / 6f + a;
                // Keeps the right edge on screen; with a 600-wide bubble and an anchor at 700,
                // 1300 > 1080, so x becomes 480.
                if (x + w > screenWidth) {
                    x = screenWidth - w;
                }
                y = bitmapHeight * 1f / 2 - (0.6f) * h / 15f + b;
                // Only the top is clamped here, because this branch opens downward from the
                // anchor.
                if (y < minTopMargin) {
                    y = minTopMargin;
                }

                // Each of the four branches loads its own drawable id as the bubble background.
                drawableId = 2131232327;

                // block is shown in both upper-half branches and blockBottom in both lower-half
                // branches, so exactly one of the pair is visible after placement.
                block.setVisibility(View.VISIBLE);
                blockBottom.setVisibility(View.GONE);

                drawable = ResourcesCompat.getDrawable(res, drawableId, cl.getContext().getTheme());
                cl.setBackground(drawable);
                cl.setX(x);
                cl.setY( y);
                cl.invalidate();
                return;
            }
            // Right half: the bubble is shifted left by 3.5/5 of its width (420 for a width of
            // 600), so it extends to the left of the anchor; no horizontal clamp is applied in
            // this branch.
            x = bitmapWidth * 1f / 2 - 0.8f * w / 6f + a - (3.5f) * w / 5f;
            y = bitmapHeight * 1f / 2 - (0.6f) * h / 15f + b;
            if (y < minTopMargin) {
                y = minTopMargin;
            }

            drawableId = 2131232328;

            block.setVisibility(View.VISIBLE);
            blockBottom.setVisibility(View.GONE);
            drawable = ResourcesCompat.getDrawable(res, drawableId, cl.getContext().getTheme());
            cl.setBackground(drawable);
            cl.setX(x);
            cl.setY(y);
            cl.invalidate();
            return;
        }
        if (bitmapWidth * 1f / 2 - 0.8f * w / 6f + a < screenWidth / 2) { // left half
            x = bitmapWidth * 1f / 2 - 0.8f * w / 6f + a;
            if (x + w > screenWidth) {
                x = screenWidth - w;
            }
            // Lower half: the bubble is lifted by 6.2/7 of its height (about 398.6 for a height of
            // 450), so it sits above the anchor.
            y = bitmapHeight * 1f / 2 - (0.6f) * h / 15f + b - (6.2f) * h / 7f;
            // Keeps the bottom at least 150 pixels above the screen's bottom edge; with a
            // 2000-pixel screen and a 450 height, y is capped at 1400.
            if (y + h > screenHeight - 150) {
                y = screenHeight - 150 - h;
            }

            drawableId = 2131232329;

            block.setVisibility(View.GONE);
            blockBottom.setVisibility(View.VISIBLE);

            drawable = ResourcesCompat.getDrawable(res, drawableId, cl.getContext().getTheme());
            cl.setBackground(drawable);
            cl.setX(x);
            cl.setY(y);
            cl.invalidate();
            return;
        }
        // Lower right combines both shifts: X moves left by 3.5/5 of the width and Y moves up by
        // 6.2/7 of the height, with only the bottom clamp applied.
        x = bitmapWidth * 1f / 2 - 0.8f * w / 6f + a - (3.5f) * w / 5f;
        y = bitmapHeight * 1f / 2 - (0.6f) * h / 15f + b - (6.2f) * h / 7f;
        if ( y + h > screenHeight - 150) {
            y = screenHeight - 150 - h;
        }

        drawableId = 2131232330;

        block.setVisibility(View.GONE);
        blockBottom.setVisibility(View.VISIBLE);

        drawable = ResourcesCompat.getDrawable(res, drawableId, cl.getContext().getTheme());

        cl.setBackground(drawable);

        cl.setX(x);
        cl.setY( y);

        cl.invalidate();
    }

    /**
     * Places the hint layout at one fixed offset from the anchor with no quadrant choice and no
     * clamping, and always shows block rather than blockBottom. Example: a 300x400 bitmap, a
     * 420x300 hint and a=100, b=500 after the offset give x = 150 - 98 + 100 = 152 and y = 200 -
     * 26 + 500 = 674.
     */
    public final void positionHintLayout(float a, float b, final ConstraintLayout cl) {
        Activity ca = getActivity();
        if (ca == null) {
            return;
        }

        int w = cl.getWidth();
        int h = cl.getHeight();

        Rect temp = new Rect();

        ca.getWindow().getDecorView().getWindowVisibleDisplayFrame(temp);
        int w0 = temp.left;
        int h0 = temp.top;

        // The same visible-frame offset as in positionBubble, so both layouts measure from the
        // same origin.
        a -= w0;
        b -= h0;

        float f = bitmapHeight * 1f / 2 - 1.3f * h / 15f;
        float x = bitmapWidth * 1f / 2 - 1.4f * w / 6f + a;
        float y = f + b;

        cl.setX( x);
        cl.setY(y);

        block.setVisibility(View.VISIBLE);
        blockBottom.setVisibility(View.GONE);

        cl.invalidate();
    }

    /**
     * Set to the class's simple name in the static initializer.
     */
    public static final String TAG;

    /**
     * Runs once per dismissal from onDismiss; when nothing has been set, onDismiss creates a
     * default that reports an empty task to the callback.
     */
    @Nullable
    public Lambda dismissAction;

    @NotNull
    public static RecyclerView.OnItemTouchListener touchBlocker;

    /**
     * Static and shared by every instance: Factory.show sets it to true, and a click on a
     * recommended item sets it back to false before dismissing.
     */
    public static boolean highlightShowing;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be called before the dialog is created for the no-title style and transparent theme
        // to apply.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme);

        initDialog();
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without being attached; the dialog window is configured here
        // because getDialog() already exists by the time onCreateView runs.
        View view = inflater.inflate(R.layout.dialog_highlight_image, container, false);

        Dialog dialog = getDialog();


        if (dialog != null) {
            Window window = dialog.getWindow();

            if (window != null) {
                WindowUtils.setupWindow(0, window, 1);
            }
        }


        return view;
    }

    /**
     * Order matters: the super call finishes the dismissal first, and only then is the action run.
     */
    @Override
    public final void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Built only when no action is present, so an action stored earlier is reused on later
        // dismissals.
        if (dismissAction == null) {
            // Notifies the callback with an empty task once the dialog is gone
            final class DismissCallback extends Lambda implements Function0 {

                DismissCallback() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    // The callback is read when the action runs, not when it is built, so a
                    // callback replaced by Factory.show in the meantime is the one notified.
                    PaintingTaskListAdapter.TaskActionListener callback = HighlightImageFragment.this.callback;

                    if (callback != null) {
                        // An empty PaintingTaskBrief with false tells the caller that the dialog
                        // closed without a replacement.
                        callback.onReplaceCollected(new PaintingTaskBrief(), false);
                    }
                    return Unit.INSTANCE;
                }
            }
            dismissAction = new DismissCallback();

        }

        Lambda lambda = dismissAction;

        if (lambda != null) {

            ((Function0) lambda).invoke();
        }

    }

    /**
     * Binds and configures the views in a fixed order: it reads the hint flag, finds the views,
     * sets their starting visibility, reads the screen size, builds the recommend grid, attaches
     * click handlers, posts layout work and sets up the collect row. It returns early without
     * doing any of this when the fragment has no activity.
     */
    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Activity ca = getActivity();

        if (ca == null) {
            return;
        }

        // whether the dialog is shown as the long-press hint
        boolean isHint = false;

        // Arguments can be null for an instance not created through Factory, and the hint is then
        // treated as off.
        Bundle args = getArguments();

        if (args != null) {
            isHint = args.getBoolean("is_hint");
        }

        minTopMargin = 200;

        clContainer = view.findViewById(R.id.cl_container);


        collectView =view.findViewById(R.id.collect_view);


        clLongPressHint = view.findViewById(R.id.cl_long_press_hint);


        loading = view.findViewById(R.id.loading);
        tvGet = view.findViewById(R.id.tv_get);
        block = view.findViewById(R.id.block);
        blockBottom = view.findViewById(R.id.block_bottom);

        // Bound before the visibility setup, so the click handler exists even while the container
        // is still hidden.
        tvGet.setOnClickListener(new FragmentClickListener(this, 3));

        outside = view.findViewById(R.id.outside);

        // In hint mode both layouts start INVISIBLE, which keeps their measured size for
        // positioning; otherwise the hint is GONE and only the container waits to be shown.
        if(isHint) {
            clLongPressHint.setVisibility(View.INVISIBLE);
            clContainer.setVisibility(View.INVISIBLE);
            // Posted so it runs on the UI thread after this method returns, by which time the
            // views can have a size.
            view.post(new ShowHintRunnable(this, 13));
        } else {
            clLongPressHint.setVisibility(View.GONE);

            clContainer.setVisibility(View.INVISIBLE);
        }

        ivCollect = view.findViewById(R.id.iv_collect);
        ivLine = view.findViewById(R.id.line);

        tvTitle = view.findViewById(androidx.core.R.id.title);
        rvFinishWithRecommendTaskList = view.findViewById(R.id.rv_finish_with_recommend_list

        );


        // Read before the posted runnables run, so the positioning code can compare against real
        // screen bounds instead of 0.
        final DisplayMetrics outMetrics = new DisplayMetrics();

        ca.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;


                // The recommend grid is built only when there is a task with a non-null id and an
                // activity; otherwise rvFinishWithRecommendTaskList gets no adapter.
                PaintingTaskBrief recommendTask = task;

                if (recommendTask != null) {
                    String id = recommendTask.getId();

                    if (id != null) {
                        FragmentActivity parentActivity = getActivity();

                        if (parentActivity != null) {
                                Application application = parentActivity.getApplication();

                                // The same factory settings are used for every task; the task id
                                // is passed later to getRecommendTasks.
                                RecommendViewModelFactory factory = new RecommendViewModelFactory(application, "", "recommend", false);

                                RecommendViewModel vm = new ViewModelProvider(new FragmentViewModelStoreProducer(new ActivityFragmentSupplier(this)).invoke(), factory).get(RecommendViewModel.class);

                                Context applicationContext = parentActivity.getApplicationContext();

                                PaintingTaskListAdapter listAdapter = AdapterFactory.create(applicationContext, 0, null, false);

                                // The adapter reports its item events to forwardingListener, which
                                // is created when the fragment is constructed and so already
                                // exists here.
                                listAdapter.setActionListener(forwardingListener);

                                // add recommend dialog list
                                RecyclerView recyclerView = rvFinishWithRecommendTaskList;

                                int columns = 2;

                                FragmentActivity layoutActivity = getActivity();

                                // The spacing values passed to GridSpacingItemDecoration are
                                // negative.
                                int spacingInPixels = -14;
                                GridLayoutManager layoutManager
                                        = new GridLayoutManager(layoutActivity, columns);

                                layoutManager.setOrientation(RecyclerView.VERTICAL);

                                recyclerView.setLayoutManager(layoutManager);

                                recyclerView.addItemDecoration(new GridSpacingItemDecoration(columns, spacingInPixels, -6)
                                );

                                recyclerView.setAdapter(listAdapter);

                                // Observed with this fragment as the lifecycle owner, so updates
                                // only arrive while the fragment is active, and the observer gets
                                // the adapter to fill.
                                vm.getRecommendTasks(id).observe(this, new RecommendObserver(2, listAdapter, this));
                        }
                    }
                }

        // The dialog is not cancelable, so closing it on a tap outside the content is left to this
        // listener on the outside view.
        outside.setOnClickListener(new FragmentClickListener(this, 9));

        // Giving the container a click listener makes it clickable, so taps on it are handled
        // there instead of reaching the views beneath.
        clContainer.setOnClickListener(new ConsumeClickListener(0));

        // Posted after the listeners are in place, with the hint flag, so it runs once the view
        // hierarchy is ready.
        view.post(new LayoutRunnable(4, this, isHint));

        PaintingTaskBrief currentTask = task;

        int pos;

        if (currentTask != null) {
            Boolean collectFlag = isCollect;

            if (collectFlag != null) {
                boolean collect = collectFlag;

                pos = position;

                FragmentActivity activity = getActivity();

                if (activity != null) {
                    // The collect row shows only when collecting is enabled, the task is not Done,
                    // and either there is no connection or the collect flag is true. For example,
                    // when online with collect false the row is hidden, and offline with the same
                    // flag it is shown.
                    if (FeatureConfig.INSTANCE.getEnableCollect() && (!NetworkUtils.isConnected() || collect) && currentTask.getExecuteStatus() != ExecuteStatus.Done) {
                        ivCollect.setVisibility(View.VISIBLE);
                        tvTitle.setVisibility(View.VISIBLE);
                        ivLine.setVisibility(View.VISIBLE);

                        // The icon follows the task's own isCollect() value, where 0 means not
                        // collected, not the isCollect field passed to setTask.
                        if (currentTask.isCollect() == 0) {
                            ivCollect.setImageResource(R.drawable.ic_collect_inactivated);
                        } else {
                            ivCollect.setImageResource(R.drawable.ic_collect_activated);
                        }

                        // The touch handler gets the task, its list position and the activity.
                        ivCollect.setOnTouchListener(new CollectTouchListener(this, currentTask, pos, activity));
                    } else {
                        // ivLine is made INVISIBLE rather than GONE, so it keeps its space in the
                        // layout while the other two disappear.
                        ivCollect.setVisibility(View.GONE);
                        tvTitle.setVisibility(View.GONE);
                        ivLine.setVisibility(View.INVISIBLE);
                    }
                }
            }


            // Logged only when there is a task, with the task id as cardName.
            Analytics tracker = Analytics.INSTANCE;

            Bundle evtData = new Bundle();
            evtData.putString("cardName", currentTask.getId());
            tracker.logEvent(evtData, "ListLongPress_Dialog_onCreate");
        }

        // Logged whenever onViewCreated gets this far, with or without a task.
        Analytics recommendTracker = Analytics.INSTANCE;
        Bundle eventData = BundleFactory.bundleOf("from", "longpress");
        recommendTracker.logEvent(eventData, "RecommendList_onCreate");

    }

    /**
     * Handles events from the recommend grid: replace, long-click, hide-toast and item-click
     * events go to callback when one is set, validation uses the interface's default
     * implementation, and every other event is ignored.
     */
    @NotNull
    public final PaintingTaskListAdapter.TaskActionListener forwardingListener = new PaintingTaskListAdapter.TaskActionListener() {
        @Override
        public void onReplaceCanceled(float mx, float my) {
            PaintingTaskListAdapter.TaskActionListener listener = callback;

            if (listener != null) {
                listener.onReplaceCanceled(mx, my);
            }

        }

        @Override
        public void onHighlightChanged(boolean canClick, @Nullable View highlightTarget, @Nullable View bitmap) {
        }

        @Override
        public void onCollectItem(@NotNull int[] screenLocation, @NotNull PaintingTaskBrief task, int position, boolean isCollect, @NotNull Bitmap bitmap, boolean canDrag) {
        }

        @Override
        public void onCollect(@NotNull PaintingTaskBrief task) {
        }

        @Override
        public void onItemLongClick(int pos, @NotNull PaintingTaskBrief task) {
            PaintingTaskListAdapter.TaskActionListener listener = callback;

            if (listener != null) {
                listener.onItemLongClick(pos, task);
            }

        }

        @Override
        public void onReplaceFinished() {
            PaintingTaskListAdapter.TaskActionListener listener = callback;

            if (listener != null) {
                listener.onReplaceFinished();
            }

        }

        @Override
        public void onReplaceCollected(@NotNull PaintingTaskBrief task, boolean isLongPress) {
        }

        // Routes through validate, so validation uses the interface default even though the event
        // comes from the grid.
        @Override
        public void onTaskValidate(@NotNull Point touchPoint, @NotNull PaintingTaskBrief task) {
            validate(task,  touchPoint);
        }

        @Override
        public void onTransferCancel() {
        }

        @Override
        public void onExplorerItemClick(int pos, @NotNull PaintingTaskBrief task) {
        }

        @Override
        public void validate(@NotNull PaintingTaskBrief task, @NotNull Point point) {
            PaintingTaskListAdapter.TaskActionListener.DefaultImpls.validate(this, task, point);
        }

        @Override
        public void onCollectToastShown() {
        }

        @Override
        public void onExploreMoreClick() {
        }

        @Override
        public void onHalloweenUnlockClick() {
        }

        @Override
        public void onHideCollectToast() {
            PaintingTaskListAdapter.TaskActionListener listener = callback;

            if (listener != null) {
                listener.onHideCollectToast();
            }

        }

        // Passes the click on, logs one event with the clicked card's id and "longpress", logs a
        // second event with the highlighted task's id when there is one, then clears
        // highlightShowing and dismisses the dialog.
        @Override
        public void onItemClick(int pos, @NotNull PaintingTaskBrief task) {
            PaintingTaskListAdapter.TaskActionListener listener = callback;

            if (listener != null) {
                listener.onItemClick(pos, task);
            }

            Bundle eventData;
            Analytics tracker = Analytics.INSTANCE;
            Bundle clickData = new Bundle();
            clickData.putString("cardName", task.getId());
            clickData.putString("from", "longpress");
            tracker.logEvent(clickData, "RecommendList_Image_onClick");

            PaintingTaskBrief current = HighlightImageFragment.this.task;

            if (current != null) {
                eventData = new Bundle();
                eventData.putString("cardName", current.getId());
                tracker.logEvent(eventData, "ListLongPress_Image_onClick");
            }

            highlightShowing = false;
            // Allows dismissal even after the host's state has been saved; the dismissal then
            // triggers onDismiss and its dismissAction.
            dismissAllowingStateLoss();
        }
    };

    public static final class Factory {
        /**
         * Reuses a fragment already registered under the tag instead of stacking a second dialog.
         * Every field is set before show(), which runs the fragment transaction later, so
         * onViewCreated sees the task, bitmap size and callback.
         */
        public static void show(
                @NotNull int[] location,
                @NotNull PaintingTaskBrief task,
                int position,
                boolean isCollect,
                @NotNull Bitmap bitmap,
                boolean isHint,
                @NotNull PaintingTaskListAdapter.TaskActionListener callback,
                @NotNull LifecycleObserver lifecycleObserver,
                @NotNull FragmentManager childFragmentManager,
                boolean showCollect
        ) {
            Fragment existing
                    = childFragmentManager.findFragmentByTag("highlightImageFragment");
            HighlightImageFragment fragment;
            if (existing instanceof HighlightImageFragment) {
                fragment = (HighlightImageFragment) existing;
            } else {
                fragment = null;
            }

            if (fragment == null) {
                HighlightImageFragment f = new HighlightImageFragment();
                // Back presses and outside touches do not close the dialog; only its own click
                // handlers do.
                f.setCancelable(false);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_hint", isHint);
                bundle.putBoolean("is_collect", showCollect);
                f.setArguments(bundle);
                f.location = location;
                f.setTask(task, position, isCollect);
                f.setBitmapSize(bitmap);
                f.callback = callback;
                // The lifecycle observer is added in both branches, so a reused fragment receives
                // the observer passed in the current call.
                f.getLifecycle().addObserver(lifecycleObserver);

                f.show(childFragmentManager, "highlightImageFragment");
            } else {
                // On reuse the view already exists, so the new state is applied and the layouts
                // are moved at once instead of waiting for onViewCreated.
                fragment.location = location;
                fragment.setTask(task, position, isCollect);
                fragment.setBitmapSize(bitmap);
                fragment.callback = callback;
                fragment.getLifecycle().addObserver(lifecycleObserver);
                // Both views are null until onViewCreated has run on the existing fragment, so
                // this repositioning is skipped for a fragment whose view is not created yet.
                if (fragment.clLongPressHint != null) {
                    int x = fragment.location[0];
                    int y = fragment.location[1];
                    fragment.positionHintLayout(x, y, fragment.clLongPressHint);
                }

                if (fragment.clContainer != null) {
                    int x = fragment.location[0];
                    int y = fragment.location[1];
                    fragment.positionBubble(x, y, fragment.clContainer);
                }
            }

            // Set in both branches, after the dialog is shown or updated.
            highlightShowing = true;
        }

        /**
         * Creates an instance with only the hint flag and is_collect false. Because no task is
         * set, onViewCreated builds neither the recommend grid nor the collect row for it.
         */
        @NotNull
        public static HighlightImageFragment newInstance(boolean isHint) {
            HighlightImageFragment fragment = new HighlightImageFragment();
            fragment.setCancelable(false);

            Bundle arguments = new Bundle();
            arguments.putBoolean("is_hint", isHint);
            arguments.putBoolean("is_collect", false);
            fragment.setArguments(arguments);

            return fragment;
        }

        /**
         * When show is true, blocks touches on the list, shows lllHideButtons and places
         * clContainer inside container at the size and position of longPressView. When show is
         * false, it undoes the blocking, hides the buttons and empties container. A null
         * longPressView leaves the cell at 0,0 with size 0x0.
         */
        public static void toggleOverlay(
                boolean show,
                @Nullable View longPressView,
                @Nullable View clContainer,
                @Nullable RecyclerView rvPaintingTaskList,
                @Nullable View lllHideButtons,
                @NotNull ViewGroup container
                ) {
            float cellX = 0;
            float cellY = 0;
            int cellW = 0;
            int cellH = 0;

            // getX and getY include translation and are relative to longPressView's parent, so
            // container's own position is assumed to share that frame.
            if(longPressView != null) {
                cellX = longPressView.getX();
                cellY = longPressView.getY();

                cellW = longPressView.getWidth();
                cellH = longPressView.getHeight();
            }

            if(show) {
                if(rvPaintingTaskList != null) {
                    // Adding the same listener again on each show call is not checked here.
                    rvPaintingTaskList.addOnItemTouchListener(touchBlocker);
                }

                if(lllHideButtons != null) {
                    lllHideButtons.setVisibility(View.VISIBLE);
                }

                // clContainer must not already have a parent, because ViewGroup.addView throws an
                // IllegalStateException in that case.
                if(clContainer != null) {
                    container.addView(clContainer);

                    // Example: a 300x400 cell at x=40.7, y=320 gives clContainer a 300x400 size,
                    // and the casts below give container margins of left 40 and top 320.
                    ViewGroup.LayoutParams params = clContainer.getLayoutParams();
                    if (params != null) {
                        params.width = cellW;
                        params.height = cellH;
                    }

                    // The cell position is applied as margins on container itself, and only when
                    // its layout params support margins; otherwise the position is skipped.
                    params = container.getLayoutParams();
                    if (!(params instanceof ViewGroup.MarginLayoutParams)) {
                        params = null;
                    }

                    ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) params;


                    if (mp != null) {
                        mp.leftMargin = (int) (cellX + 0);
                        mp.topMargin = (int) cellY;
                    }
                    // The size and margin changes take effect only after these layout requests.
                    container.requestLayout();
                    container.invalidate();

                    clContainer.requestLayout();
                    clContainer.invalidate();
                }
            } else {
                if(rvPaintingTaskList != null) {
                    rvPaintingTaskList.removeOnItemTouchListener(touchBlocker);
                }

                if(lllHideButtons != null) {
                    lllHideButtons.setVisibility(View.GONE);
                }

                // Removes every child, not only clContainer, so anything else added to container
                // goes too.
                container.removeAllViews();
                container.requestLayout();
                container.invalidate();
            }
        }
    }
}
