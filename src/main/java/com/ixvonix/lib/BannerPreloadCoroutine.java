/*
 * Loads the image and the GIF of each banner in a list through Glide, as a two-argument suspend
 * lambda. invoke makes a copy through create that is bound to the caller's continuation, then runs
 * invokeSuspend. That loads each URL in turn and blocks until each load ends, so it belongs off
 * the main thread; BannerListRepository launches it on the default dispatcher. Failures are caught
 * per URL, and the repository's preloadErrorReported flag lets only the first one be reported.
 */
package com.ixvonix.lib;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.norsalix.art.banner.BannerInfo;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.norsalix.art.manager.resource.LibraryBannerListResource$refreshBannerList$2$onResponse$2", f = "LibraryBannerListResource.kt", l = {}, m = "invokeSuspend")
public final class BannerPreloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final List<BannerInfo> banners;
    public final BannerListRepository repository;

    public BannerPreloadCoroutine(List<BannerInfo> banners, BannerListRepository repository,
            Continuation<? super BannerPreloadCoroutine> d) {
        // Arity 2: the coroutine scope and the continuation.
        super(2, (Continuation) d);
        this.banners = banners;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // create ignores the scope and returns a fresh copy bound to the continuation, which then
        // runs to the end without suspending.
        return ((BannerPreloadCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Null or empty URLs are skipped by TextUtils.isEmpty; one banner may load both an image
        // and a GIF.
        for (BannerInfo banner : banners) {
            if (!TextUtils.isEmpty(banner.imageUrl)) {
                try {
                    // get() blocks until the bitmap is ready or loading fails; any exception goes
                    // to the catch below and the loop moves on to the next URL.
                    Glide.with(AppHolder.application).asBitmap().load(banner.imageUrl).submit().get();
                } catch (Exception e) {
                    // Once set, the flag stays true for this repository, so later failures in this
                    // or later passes are not reported.
                    if (!repository.preloadErrorReported) {
                        repository.preloadErrorReported = true;
                        CrashReporter.report(new RuntimeException(
                                "Preload banner image exception: " + banner.imageUrl + ' '
                                + e.getMessage()));
                    }
                }
            }
            if (!TextUtils.isEmpty(banner.gifUrl)) {
                try {
                    Glide.with(AppHolder.application).asGif().load(banner.gifUrl).submit().get();
                } catch (Exception e) {
                    if (!repository.preloadErrorReported) {
                        repository.preloadErrorReported = true;
                        CrashReporter.report(new RuntimeException(
                                "Preload banner image exception: " + banner.gifUrl + ' '
                                + e.getMessage()));
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(@Nullable Object p1, @NotNull Continuation<?> p2) {
        // Carries over the same list and repository; each run gets its own instance.
        return (Continuation<Unit>) (Continuation) new BannerPreloadCoroutine(banners, repository, (Continuation) p2);
    }
}
