package com.ixvonix.lib;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/** The main (UI) thread as a stream scheduler. */
public final class UiSchedulers {
    private UiSchedulers() {
    }

    public static RxScheduler main() {
        return new RxScheduler(AndroidSchedulers.mainThread());
    }
}
