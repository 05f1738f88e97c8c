/*
 * Passes the filter field's finished text to EventReportActivity.filterEntries after every edit;
 * the other two TextWatcher callbacks do nothing.
 */
package com.ixvonix.lib;

import android.text.Editable;
import android.text.TextWatcher;

import com.norsalix.art.activity.EventReportActivity;

/**
 * Re-filters the event report each time its input text changes.
 */
public final class FilterTextWatcher implements TextWatcher {
    public final EventReportActivity activity;

    public FilterTextWatcher(EventReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable filters with the empty string.
        activity.filterEntries(s == null ? "" : s.toString());
    }
}
