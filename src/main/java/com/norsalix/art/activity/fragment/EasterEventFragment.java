package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvonix.lib.ClickHandler;
import com.paint.by.numbers.color.fun.R;

/**
 * The Easter event, a dialog of the event tab: its "GO" button opens the main screen on the event's
 * pictures.
 */
public final class EasterEventFragment extends BaseDialogFragment {
    public static final String TAG = EasterEventFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView go = new TextView(inflater.getContext());
        go.setText(R.string.clicks_go);
        go.setOnClickListener(new ClickHandler(5, this, requireActivity()));
        return go;
    }
}
