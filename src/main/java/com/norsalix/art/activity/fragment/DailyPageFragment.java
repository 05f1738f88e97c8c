package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.BaseFragment;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/** The daily pictures page. */
public final class DailyPageFragment extends BaseFragment {

    /** A lucky flop on the daily page turned up a picture: it opens on the painting screen. */
    public static void onFlopResult(DailyPageFragment host, PaintingTaskBrief brief) {
        FragmentActivity activity = host.getActivity();
        if (activity != null) {
            activity.startActivity(PaintingTaskActivity.createIntent(activity, brief, "daily"));
        }
    }
}
