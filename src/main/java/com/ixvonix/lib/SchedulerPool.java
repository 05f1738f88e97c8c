package com.ixvonix.lib;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The Rx scheduler for background work.
 */
public final class SchedulerPool {

    public static final Scheduler background = Schedulers.io();
}
