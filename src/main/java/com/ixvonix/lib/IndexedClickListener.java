package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

/**
 * Taps on a screen's button, told apart by index: 15 closes a store the way back does.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int index;

    public IndexedClickListener(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 15:
                activity.onBackPressed();
                break;
            default:
                break;
        }
    }
}
