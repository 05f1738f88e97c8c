/*
 * Builds a vertical layout with the calendar above a "next page" text, whose taps go to
 * ClickHandler kind 3 along with this dialog and the calendar view. Each page the calendar selects
 * is written into shownMonth. The static isShowing flag is true from onStart until dismissal.
 */
package com.ixvonix.lib;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.paint.by.numbers.color.fun.R;
import com.paintColor.calendarview.weiget.CalendarView;

import java.util.Calendar;

/**
 * Guide of the daily calendar: shows the calendar from its first month and pages it on, but never
 * past today's month.
 */
public final class DailyCalendarGuideDialog extends BaseDialogFragment {
    /** Whether a calendar guide is on screen. */
    public static boolean isShowing;

    /**
     * Captured once, when the dialog is created, so a dialog left open across midnight keeps the
     * old date.
     */
    public final Calendar today = Calendar.getInstance();
    /**
     * Holds the calendar's page position, starting at 0.
     */
    public int shownMonth;
    public int shownYear = today.get(Calendar.YEAR);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        CalendarView calendarView = new CalendarView(inflater.getContext());
        TextView nextPage = new TextView(inflater.getContext());
        nextPage.setText(R.string.clicks_next_page);
        nextPage.setOnClickListener(new ClickHandler(3, this, calendarView));
        calendarView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                shownMonth = position;
            }
        });
        // Zero height with weight 1 lets the calendar take all the height the next-page text
        // leaves over.
        root.addView(calendarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(nextPage);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart also runs again when the dialog returns to view, so the flag is set again then.
        isShowing = true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The flag is static, so dismissing any instance clears it for all.
        isShowing = false;
    }
}
