package com.ixvonix.lib;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The application context, set by the Application at start, for helpers that are called
 * without one.
 */
public final class ContextHolder {

    public static WeakReference<Context> contextRef;
}
