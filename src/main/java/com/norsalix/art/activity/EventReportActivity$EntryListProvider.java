package com.norsalix.art.activity;

import com.ixvonix.lib.FunctionBase;
import com.ixvonix.lib.NoArgFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the initial value for EventReportActivity.entries. Each invoke returns a new, empty,
 * mutable ArrayList.
 */
public final class EventReportActivity$EntryListProvider extends FunctionBase implements NoArgFunction {
    public static final EventReportActivity$EntryListProvider instance = new EventReportActivity$EntryListProvider();

    @Override
    public final Object invoke() {
        List list = new ArrayList();

        return list;
    }

    public EventReportActivity$EntryListProvider() {
        super(0);
    }
}
