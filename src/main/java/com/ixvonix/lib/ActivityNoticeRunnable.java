package com.ixvonix.lib;

import android.app.Activity;
import android.widget.Toast;

import com.paint.by.numbers.color.fun.R;

/**
 * Tells the user on an activity that an action failed; the kind says which. Kind 1: a picture could
 * not be saved.
 */
public final class ActivityNoticeRunnable implements Runnable {
    private final Activity activity;
    private final int kind;

    public ActivityNoticeRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            Toast.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
