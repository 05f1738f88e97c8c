package com.ixvonix.lib;

import io.reactivex.rxjava3.schedulers.Schedulers;

/** Where background stream work runs. */
public final class RxSchedulers {
    /** The pool for disk and network work. */
    public static final RxScheduler background = new RxScheduler(Schedulers.io());

    private RxSchedulers() {
    }
}
