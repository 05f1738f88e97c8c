package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

/**
 * Inflates a layout from a context; the message names the call when the result is null.
 */
public final class ViewInflater {

    public static View inflate(Context context, int layout, ViewGroup parent, boolean attach, String nullMessage) {
        View view = LayoutInflater.from(context).inflate(layout, parent, attach);
        Intrinsics.checkNotNullExpressionValue(view, nullMessage);
        return view;
    }
}
