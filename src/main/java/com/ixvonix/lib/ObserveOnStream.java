package com.ixvonix.lib;

/** A stream whose end is told on the given scheduler. */
public final class ObserveOnStream extends RxStream {
    public ObserveOnStream(RxStream upstream, RxScheduler scheduler) {
        super(upstream.source.observeOn(scheduler.scheduler));
    }
}
