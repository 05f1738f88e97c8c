/*
 * Checks the event report screen, which renders the static entries list into one text view and
 * narrows it by the text typed into its input field.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;

import com.ixvonix.lib.EventEntry;
import com.paint.by.numbers.color.fun.R;

import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventReportActivityTest {

    /** A43: the reported entries are listed, and typing filters them by name, ignoring case. */
    @Test
    @SuppressWarnings("unchecked")
    public void listsAndFiltersEntries() {
        // entries is a static holder read by the activity. It is cleared first, so only the two
        // entries added here show.
        List<EventEntry> entries = (List<EventEntry>) EventReportActivity.entries.getValue();
        entries.clear();
        entries.add(new EventEntry("Store_Open", "from=openscreen"));
        entries.add(new EventEntry("paint_finish", null));
        EventReportActivity activity = Robolectric.setupActivity(EventReportActivity.class);
        TextView text = activity.findViewById(R.id.tv_text);
        // Each entry is its name on one line, then its parameters on a tab-indented line when
        // present. A null parameter adds no line.
        assertEquals("Store_Open\n\tfrom=openscreen\npaint_finish\n", text.getText().toString());

        activity.etInput.setText("STORE");
        assertEquals("Store_Open\n\tfrom=openscreen\n", text.getText().toString());

        // Tapping delete clears the filter, and the full list returns.
        activity.findViewById(R.id.iv_delete).performClick();
        assertEquals("Store_Open\n\tfrom=openscreen\npaint_finish\n", text.getText().toString());
    }
}
