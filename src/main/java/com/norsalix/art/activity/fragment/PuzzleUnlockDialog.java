package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvonix.lib.ClickHandler;
import com.paint.by.numbers.color.fun.R;

/**
 * Tells that a puzzle event (argument "id", the event key) has unlocked; its button closes it.
 */
public final class PuzzleUnlockDialog extends BaseDialogFragment {
    public static final int REQUEST_CODE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView ok = new TextView(inflater.getContext());
        ok.setText(R.string.clicks_puzzle_unlocked);
        ok.setOnClickListener(new ClickHandler(11, this, requireArguments().getString("id")));
        return ok;
    }
}
