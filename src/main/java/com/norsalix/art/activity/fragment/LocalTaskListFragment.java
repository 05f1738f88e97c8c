package com.norsalix.art.activity.fragment;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.PaintingRepository;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.PrefUtils;
import com.ixvonix.lib.RewardAdManager;
import com.ixvonix.lib.TaskRegistry;
import com.ixvonix.lib.TaskSchedulers;
import com.ixvonix.lib.TaskUnlockRecorder;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.color.fun.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * One page of My Works: the user's pictures of one kind (0 in progress, 1 done, 2 collected; the
 * upload page lists none in this build). A tap opens the picture; a locked one, a collected picture
 * neither begun nor unlocked, is unlocked with the "unlock" rewarded ad, polled for by
 * UnlockAdTimer behind the loading view. A long press shows the picture's highlight, and the page
 * is in full-screen item mode until it closes.
 */
public final class LocalTaskListFragment extends Fragment {

    public static final String ARG_KIND = "kind";

    @Nullable
    public RecyclerView recyclerView;
    @Nullable
    public View loadingView;
    @Nullable
    public ScrollToTopListener scrollToTopListener;
    @Nullable
    public Function1<? super Boolean, ?> fullscreenModeListener;
    /** The task whose unlock has been recorded, set by UnlockTaskObserver. */
    @Nullable
    public PaintingTaskBrief pendingUnlockTask;
    private final TaskAdapter adapter = new TaskAdapter();

    public static LocalTaskListFragment newInstance(int kind) {
        LocalTaskListFragment fragment = new LocalTaskListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_KIND, kind);
        fragment.setArguments(args);
        return fragment;
    }

    /** Shows or hides the page's loading view. */
    public static void setLoadingShown(LocalTaskListFragment fragment, boolean shown) {
        if (fragment.loadingView != null) fragment.loadingView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_local_task_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingView = view.findViewById(R.id.v_loading);
        recyclerView = view.findViewById(R.id.rv_tasks);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (scrollToTopListener != null) scrollToTopListener.onScrollToTop();
            }
        });
        TaskRegistry.state.tasksVersion.observe(getViewLifecycleOwner(), version -> load());
    }

    /** Reads this page's tasks from the painting states in the background. */
    private void load() {
        int kind = requireArguments().getInt(ARG_KIND);
        TaskSchedulers.INSTANCE.getIo().execute(() -> {
            List<ExecuteState> states = kind == 0 ? PaintingRepository.getStatesByStatus(ExecuteStatus.Processing)
                    : kind == 1 ? PaintingRepository.getStatesByStatus(ExecuteStatus.Done) : new ArrayList<>();
            List<PaintingTaskBrief> tasks = new ArrayList<>();
            for (ExecuteState state : states) {
                tasks.add(new PaintingTaskBrief(state.id));
            }
            if (kind == 2) {
                for (String id : PrefUtils.getPreferences().getStringSet("prefCollectedTaskIds", new HashSet<>())) {
                    tasks.add(new PaintingTaskBrief(id));
                }
            }
            PaintingRepository.INSTANCE.attachStates(tasks);
            View view = getView();
            if (view != null) view.post(() -> adapter.setTasks(tasks));
        });
    }

    /**
     * Unlocks the task with the "unlock" rewarded ad: the ad is loaded, and UnlockAdTimer waits for
     * it behind the loading view.
     */
    public void unlockByRewardAd(PaintingTaskBrief brief) {
        FragmentActivity activity = requireActivity();
        RewardAdManager.preload(activity, "unlock");
        setLoadingShown(this, true);
        new UnlockAdTimer(this, new UnlockAdCallback(this, brief), activity, 700L).start();
    }

    /** A tap on a row: a locked picture is unlocked by the ad, any other opens. */
    void onTaskClick(PaintingTaskBrief brief) {
        if (brief.getExecuteStatus() == ExecuteStatus.None
                && !TaskUnlockRecorder.isUnlocked(brief.getId())) {
            unlockByRewardAd(brief);
        } else {
            startActivity(PaintingTaskActivity.createIntent(requireActivity(), brief, "my_works"));
        }
    }

    /** Tells My Works whether an item is shown full screen. */
    void setFullscreenMode(boolean fullscreen) {
        if (fullscreenModeListener != null) fullscreenModeListener.invoke(fullscreen);
    }

    /** A long press: the picture's highlight over the page, full screen until it closes. */
    void showHighlight(View row, PaintingTaskBrief brief, int position) {
        int[] location = new int[2];
        row.getLocationOnScreen(location);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(row.getWidth(), 1), Math.max(row.getHeight(), 1), Bitmap.Config.ALPHA_8);
        setFullscreenMode(true);
        HighlightImageFragment.Factory.show(location, brief, position, requireArguments().getInt(ARG_KIND) == 2, bitmap, false,
                highlightListener, new DefaultLifecycleObserver() {
                    @Override
                    public void onDestroy(@NonNull LifecycleOwner owner) {
                        setFullscreenMode(false);
                    }
                }, getChildFragmentManager(), false);
    }

    /** The highlight's "get" taps the picture; its other actions have nothing to do on this page. */
    private final PaintingTaskListAdapter.TaskActionListener highlightListener = new PaintingTaskListAdapter.TaskActionListener() {
        @Override
        public void onItemClick(int adapterPosition, @NonNull PaintingTaskBrief task) {
            onTaskClick(task);
        }

        @Override
        public void onExplorerItemClick(int adapterPosition, @NonNull PaintingTaskBrief task) {
            onTaskClick(task);
        }

        @Override
        public void onHighlightChanged(boolean highlight, @Nullable View previewView, @Nullable View itemView) {
        }

        @Override
        public void onHideCollectToast() {
        }

        @Override
        public void onReplaceCanceled(float offsetX, float offsetY) {
        }

        @Override
        public void onCollectItem(@NonNull int[] collectPoint, @NonNull PaintingTaskBrief task, int adapterPosition,
                                  boolean fromCollectItem, @NonNull Bitmap icon, boolean shouldScaleFromBottom) {
        }

        @Override
        public void onExploreMoreClick() {
        }

        @Override
        public void onReplaceCollected(@NonNull PaintingTaskBrief task, boolean collected) {
        }

        @Override
        public void onTaskValidate(@NonNull Point currentOffset, @NonNull PaintingTaskBrief task) {
        }

        @Override
        public void onHalloweenUnlockClick() {
        }

        @Override
        public void onReplaceFinished() {
        }

        @Override
        public void onCollect(@NonNull PaintingTaskBrief task) {
        }

        @Override
        public void onCollectToastShown() {
        }

        @Override
        public void onItemLongClick(int adapterPosition, @NonNull PaintingTaskBrief task) {
        }

        @Override
        public void validate(@NonNull PaintingTaskBrief task, @NonNull Point point) {
        }

        @Override
        public void onTransferCancel() {
        }
    };

    /** Told when the page's list scrolls, so My Works can show its scroll-to-top button. */
    public interface ScrollToTopListener {
        void onScrollToTop();
    }

    /** The page's rows: one picture each, tapped and long pressed. */
    final class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<PaintingTaskBrief> tasks = new ArrayList<>();

        void setTasks(List<PaintingTaskBrief> list) {
            tasks.clear();
            tasks.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_local_task, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PaintingTaskBrief brief = tasks.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_task_id)).setText(brief.getId());
            holder.itemView.setOnClickListener(v -> onTaskClick(brief));
            holder.itemView.setOnLongClickListener(v -> {
                showHighlight(v, brief, holder.getBindingAdapterPosition());
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return tasks.size();
        }
    }
}
