package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdManagers;
import com.ixvonix.lib.TaskUnlockRecorder;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The ranking page of the library's card bar: the pictures of the "ranking" category. A locked one
 * (its video label shown) opens after a rewarded ad, which unlocks it for good.
 */
public final class RankingFragment extends PaintingTaskListFragment {
    public static final String CATEGORY = "ranking";

    /** Loads the special-card rewarded ad of this page. */
    public final AdManager adManager = AdManagers.create();

    public final RankingFragment$taskClickListener$1 taskClickListener = new RankingFragment$taskClickListener$1(this);

    public RankingFragment() {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_CATEGORY, CATEGORY);
        setArguments(arguments);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TaskUnlockRecorder.INSTANCE.getTasks().observe(getViewLifecycleOwner(), tasks -> getAdapter().setUnlockTasks(tasks));
    }

    @Override
    public void onItemClick(int adapterPosition, @NonNull PaintingTaskBrief task) {
        taskClickListener.onTaskClick(task);
    }

    /** Opens the picture as the library's pages do. */
    public void openPicture(PaintingTaskBrief task) {
        super.onItemClick(0, task);
    }

    /** The main screen's loading cover, while the ad loads. */
    public void showLoading(boolean show) {
        if (getActivity() instanceof PaintingTaskListActivity) {
            View loading = ((PaintingTaskListActivity) getActivity()).getLoadingView();
            if (loading != null) {
                loading.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }
}
