/*
 * Displays the event entry list as plain text and narrows it as the user types. onCreate binds the
 * input, clear button and output views and attaches a FilterTextWatcher. onStart reruns
 * filterEntries with the current input, so the list is rebuilt each time the screen becomes
 * visible. filterEntries reads the shared lazy entries list and writes the matching entries into
 * tvText.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.DeleteClickListener;
import com.ixvonix.lib.EventEntry;
import com.ixvonix.lib.FilterTextWatcher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import com.ixvonix.lib.LazyValues;
import com.ixvonix.lib.StringTextUtils;
import com.ixvonix.lib.StringTrim;
import com.paint.by.numbers.color.fun.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventReportActivity extends BaseActivity {
    public AppCompatEditText etInput;
    public AppCompatImageView ivDelete;
    public AppCompatTextView tvText;

    @NotNull
    public static final Lazy entries = LazyValues.create(EventReportActivity$EntryListProvider.instance);

    /**
     * Walks every entry and keeps those whose name contains the query; an empty query keeps all of
     * them. Each kept entry adds its name, then a newline, a tab and its detail when the detail is
     * non-null, then a newline. For example, an entry named a with detail b adds "a\n\tb\n", and
     * with no detail it adds "a\n".
     */
    public final void filterEntries(String query) {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = ((List) entries.getValue()).iterator();

        while (iterator.hasNext()) {
            EventEntry entry = (EventEntry) iterator.next();
            boolean matches;
            if (!StringTextUtils.isEmpty(query)) {
                matches = StringTrim.contains((CharSequence) entry.name, query, true);
                if (!matches) {
                    continue;
                }
            }

            builder.append((String) entry.name);
            if (entry.detail != null) {
                builder.append("\n\t");

                builder.append(entry.detail);
            }
            builder.append("\n");
        }

        AppCompatTextView textView = this.tvText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvText");
        }

        // The text view is replaced as a whole, so an empty list or no match clears it.
        textView.setText(builder.toString());
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_event_report);

        View inputView = this.findViewById(R.id.et_input);
        Intrinsics.checkNotNullExpressionValue(inputView, "findViewById(R.id.et_input)");
        this.etInput = (AppCompatEditText) inputView;

        View deleteView = this.findViewById(R.id.iv_delete);
        Intrinsics.checkNotNullExpressionValue(deleteView, "findViewById(R.id.iv_delete)");
        this.ivDelete = (AppCompatImageView) deleteView;

        View textView = this.findViewById(R.id.tv_text);
        Intrinsics.checkNotNullExpressionValue(textView, "findViewById(R.id.tv_text)");
        this.tvText = (AppCompatTextView) textView;

        AppCompatEditText input = this.etInput;
        if (input == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etInput");
        }

        // The watcher receives this activity; the list can then follow the input as it changes.
        TextWatcher watcher = (TextWatcher) (new FilterTextWatcher(this));
        input.addTextChangedListener(watcher);

        AppCompatImageView deleteButton = this.ivDelete;
        if (deleteButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivDelete");
        }

        // The clear button's listener also receives this activity.
        deleteButton.setOnClickListener(new DeleteClickListener(this, 14));
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppCompatEditText input = this.etInput;
        if (input == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etInput");
        }

        // A null Editable or null string falls through to an empty query, which shows every entry.
        Editable text = input.getText();
        String query;
        if (text != null) {
            query = text.toString();
            if (query != null) {
                this.filterEntries(query);
                return;
            }
        }

        query = "";
        this.filterEntries(query);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);
    }
}
