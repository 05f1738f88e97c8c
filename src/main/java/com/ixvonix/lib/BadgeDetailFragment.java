/*
 * Shows one badge's detail as a single tappable text, whose tap goes to the shared click handler
 * with the badge's info.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.paint.by.numbers.color.fun.R;

/**
 * The badge detail page: a button that hands the badge's hint reward to the listener.
 */
public final class BadgeDetailFragment extends Fragment {
    public static final int REQUEST_CODE = 0;

    public BadgeDetail.Listener listener;
    public String badgeKey;
    public BadgeInfo badgeInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page has no layout file; this one text view is the whole view.
        TextView hintReward = new TextView(inflater.getContext());
        hintReward.setText(R.string.clicks_hint_reward);
        // Click case 14 gets this fragment and the badge info; badgeInfo is read here, when the
        // view is made, so a later change to the field does not reach the handler.
        hintReward.setOnClickListener(new ClickHandler(14, this, badgeInfo));
        return hintReward;
    }
}
