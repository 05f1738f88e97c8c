package com.ixvonix.lib;

/**
 * Told when the user follows the daily guide (its go button or the highlighted tab).
 */
public interface GuideDialogListener {
    void onGo();
}
