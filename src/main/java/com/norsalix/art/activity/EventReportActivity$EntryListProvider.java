/*
 * Lazy initializer for the event entry list: each invoke returns a new, empty ArrayList, and the
 * shared instance is what EventReportActivity.entries is created from.
 */
package com.norsalix.art.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class EventReportActivity$EntryListProvider extends Lambda implements Function0 {
    public static final EventReportActivity$EntryListProvider instance = new EventReportActivity$EntryListProvider();

    @Override
    public final Object invoke() {
        List list = new ArrayList();

        return list;
    }

    public EventReportActivity$EntryListProvider() {
        // Arity 0 matches the Function0 interface.
        super(0);
    }
}
