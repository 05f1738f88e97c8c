package com.ixvonix.lib;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

/**
 * Background work of SaveSyncManager.observeLogInState (kind 8): before the account is signed
 * out, asks the backend whether it holds the account's device record (believeLocal) and its
 * painting states (merge), and completes when both answers, or failures, are in.
 */
public final class LoadTask implements CompletableOnSubscribe {

    public final int kind;
    public final Context context;
    public final BooleanHolder believeLocal;
    public final BooleanHolder merge;

    public LoadTask(int kind, Context context, BooleanHolder believeLocal, BooleanHolder merge) {
        this.kind = kind;
        this.context = context;
        this.believeLocal = believeLocal;
        this.merge = merge;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(2);
        LogInManager.loadData(LogInManager.INSTANCE, context, "type_device_info",
                new DataLoadLatchCallback(believeLocal, latch));
        LogInManager.loadData(LogInManager.INSTANCE, context, "type_execute",
                new DataLoadLatchCallbackAlt(merge, latch));
        latch.await();
        emitter.onComplete();
    }
}
