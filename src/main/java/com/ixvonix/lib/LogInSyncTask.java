package com.ixvonix.lib;

import android.content.Context;

/**
 * Last step of SaveSyncManager.observeLogInState, run once the account is signed out: reports
 * what LoadTask found and tells the listener.
 */
public final class LogInSyncTask implements Runnable {

    public final Context context;
    public final LogInManager.LogOutListener listener;
    public final boolean believeLocal;
    public final boolean merge;

    public LogInSyncTask(Context context, LogInManager.LogOutListener listener, boolean believeLocal, boolean merge) {
        this.context = context;
        this.listener = listener;
        this.believeLocal = believeLocal;
        this.merge = merge;
    }

    @Override
    public void run() {
        AppLog.d(LogInManager.TAG, "logged out, believeLocal=" + believeLocal + " merge=" + merge);
        listener.onLogOut();
    }
}
