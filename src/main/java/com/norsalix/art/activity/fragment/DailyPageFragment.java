package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.CrashReporter;
import com.ixvonix.lib.TaskSchedulers;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.tasklist.LibraryTaskData;
import com.norsalix.art.view.TaskListView;
import com.paint.by.numbers.color.fun.R;

import java.util.Collections;
import java.util.List;

/**
 * The daily page's lucky flop, above the daily pictures: a row of bonus pictures, each of which
 * opens for a watched ad; the picture it turned up opens on the painting screen.
 */
public final class DailyPageFragment extends RewardAdFragment implements TaskListView.OnTaskClickListener {
    /** The picture the ad being watched is for. */
    public PaintingTaskBrief pending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TaskListView list = (TaskListView) inflater.inflate(R.layout.fragment_daily_page, container, false);
        TaskSchedulers.INSTANCE.getIo().execute(() -> {
            List<PaintingTaskBrief> tasks = Collections.emptyList();
            try {
                List<PaintingTaskBrief> loaded = RequestManager.INSTANCE.getCommonApi().getTaskList(LibraryTaskData.BONUS, 1, 20).execute().body().data;
                if (loaded != null) {
                    tasks = loaded;
                }
            } catch (Exception e) {
                CrashReporter.report(e);
            }
            List<PaintingTaskBrief> shown = tasks;
            list.post(() -> list.setTasks(shown, this));
        });
        return list;
    }

    @Override
    public void onTaskClick(PaintingTaskBrief taskBrief) {
        pending = taskBrief;
        showRewardAd(new DismissCallbackDialogFragment());
    }

    @Override
    public void onRewarded() {
        new FlopResultCallback(this, pending).onResult();
    }

    /** A lucky flop on the daily page turned up a picture: it opens on the painting screen. */
    public static void onFlopResult(DailyPageFragment host, PaintingTaskBrief brief) {
        FragmentActivity activity = host.getActivity();
        if (activity != null) {
            activity.startActivity(PaintingTaskActivity.createIntent(activity, brief, "daily"));
        }
    }
}
