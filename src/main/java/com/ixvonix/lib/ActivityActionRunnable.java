package com.ixvonix.lib;

import android.app.Activity;
import android.widget.Toast;

import com.paint.by.numbers.color.fun.R;

/**
 * Tells the user on an activity that an action went through; the kind says which. Kind 2: a picture
 * was saved to the gallery.
 */
public final class ActivityActionRunnable implements Runnable {
    private final Activity activity;
    private final int kind;

    public ActivityActionRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            Toast.makeText(activity, R.string.toast_message_download_success, Toast.LENGTH_SHORT).show();
        }
    }
}
