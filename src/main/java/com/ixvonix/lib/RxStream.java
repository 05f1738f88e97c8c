package com.ixvonix.lib;

import io.reactivex.rxjava3.core.Completable;

/** Work that finishes without a value (an RxJava Completable), run when subscribed. */
public class RxStream {
    public final Completable source;

    public RxStream(Completable source) {
        this.source = source;
    }

    /** The same work, run on the scheduler. */
    public final RxStream subscribeOn(RxScheduler scheduler) {
        return new RxStream(source.subscribeOn(scheduler.scheduler));
    }

    public final void subscribe(EmptyObserver observer) {
        source.subscribe(observer);
    }
}
