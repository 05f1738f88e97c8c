package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvonix.lib.ClickHandler;
import com.paint.by.numbers.color.fun.R;

/**
 * Guide of a badge event (argument "id", the event key): its "Go" button tells the listener and
 * closes the guide.
 */
public final class BadgeEventGuideDialog extends BaseDialogFragment {
    public static final int REQUEST_CODE = 0;

    public Listener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView go = new TextView(inflater.getContext());
        go.setText(R.string.clicks_go);
        go.setOnClickListener(new ClickHandler(2, this, requireArguments().getString("id")));
        return go;
    }

    public interface Listener {
        void onGoClick();
    }
}
