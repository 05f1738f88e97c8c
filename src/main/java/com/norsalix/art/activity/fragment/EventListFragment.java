/*
 * Builds a plain vertical list of text rows: onCreateView creates the container and draws the
 * events field, and setEvents clears the container and adds one row for each event of any list it
 * is given.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvonix.lib.ClickHandler;
import com.norsalix.art.model.EventItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of events ({@link #events}), one row each; a tap on a row hands its event to the listener.
 */
public final class EventListFragment extends BaseDialogFragment {
    public OnEventClickListener eventClickListener;
    public List<EventItem> events = new ArrayList<>();
    private LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // The events field must be set before the view is created; a later change needs a call to
        // setEvents.
        setEvents(events);
        return list;
    }

    /**
     * Needs onCreateView to have run, since list is null before it; the list given here is not
     * stored in events, so a re-created view draws events again.
     */
    public void setEvents(List<EventItem> events) {
        list.removeAllViews();
        for (EventItem item : events) {
            TextView row = new TextView(list.getContext());
            row.setText(item.getName());
            row.setOnClickListener(new ClickHandler(13, this, item));
            list.addView(row);
        }
    }

    public interface OnEventClickListener {
        void onEventClick(EventItem item);
    }
}
