package com.ixvonix.lib;

import android.app.Activity;

/**
 * Follows one screen: the activity attached to it and whether it is in front (resumed), so that its
 * animations run only while it is seen. Released when the screen is destroyed.
 */
public class LifecycleTracker {
    public boolean resumed;
    public Activity activity;

    public void attach(Activity activity, Object owner) {
        this.activity = activity;
    }

    public void release() {
        this.activity = null;
        this.resumed = false;
    }
}
