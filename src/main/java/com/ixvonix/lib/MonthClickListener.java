package com.ixvonix.lib;

import android.view.View;

/**
 * A month header of the daily calendar: a tap flips whether the month is open and tells the
 * adapter's creator.
 */
public final class MonthClickListener implements View.OnClickListener {
    public final DailyLegacyAdapter.MonthHeaderViewHolder holder;
    public final String year;
    public final String month;

    public MonthClickListener(DailyLegacyAdapter.MonthHeaderViewHolder holder, String year, String month) {
        this.holder = holder;
        this.year = year;
        this.month = month;
    }

    @Override
    public void onClick(View view) {
        holder.expanded = !holder.expanded;
        holder.arrowIcon.setImageResource(holder.expanded ? com.paint.by.numbers.color.fun.R.drawable.ic_daily_legacy_up
                : com.paint.by.numbers.color.fun.R.drawable.ic_daily_legacy_down);
        if (holder.listener != null) {
            holder.listener.onMonthToggled(month, year, holder.expanded);
        }
    }
}
