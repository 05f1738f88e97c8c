package com.ixvonix.lib;

import io.reactivex.rxjava3.core.Scheduler;

/** A thread (or pool) that stream work runs on: an RxJava Scheduler. */
public final class RxScheduler {
    public final Scheduler scheduler;

    public RxScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
