package com.ixvonix.lib;

import io.reactivex.rxjava3.core.Completable;

import java.util.concurrent.Callable;

/** Runs a Callable when subscribed; its result is dropped. */
public final class CallableStream extends RxStream {
    public CallableStream(Callable<?> callable) {
        super(Completable.fromCallable(callable));
    }
}
