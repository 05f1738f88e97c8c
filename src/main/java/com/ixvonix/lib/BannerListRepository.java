/*
 * Keeps the banner list shown by the UI and publishes it through bannerListLiveData as loading or
 * ready resources. refreshBannerList chooses between filtering the in-memory list again, filtering
 * an empty default list, and fetching a new list with Retrofit, then hands the chosen list to
 * subscribeBanners. That runs a BannerFilterAction, which is given this repository, on a
 * background scheduler and observes completion on the main thread. There the shared observer
 * publishes whatever bannerList then holds as ready. Lists from the network also start a coroutine
 * that preloads their images.
 */
package com.ixvonix.lib;

import androidx.annotation.UiThread;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.banner.BannerInfo;
import com.norsalix.art.banner.BannerInfoList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn;

import java.util.List;

import kotlin.collections.EmptyList;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BannerListRepository {

    /**
     * Shared with BannerPreloadCoroutine so that only the first preload failure is reported for
     * the life of this repository.
     */
    public boolean preloadErrorReported;

    /**
     * The current in-memory list of banner info used to render the UI.
     */
    @NotNull
    public BannerInfoList bannerList = new BannerInfoList(0);
    @NotNull
    public final MutableLiveData<Resource<BannerInfoList>> bannerListLiveData =
            new MutableLiveData<>();

    public BannerListRepository() {
        // Construction starts a forced refresh, so, like refreshBannerList, it belongs on the UI
        // thread.
        refreshBannerList(true);
    }

    @UiThread
    public final void refreshBannerList(boolean forceUpdate) {
        LogUtil.debug("b92", "refreshBannerList, forceUpdate: " + forceUpdate);

        Resource<BannerInfoList> currentValue = bannerListLiveData.getValue();
        // Work is skipped only when a value exists, it is ready and no force is asked; an absent
        // or loading value goes on.
        boolean needUpdate = currentValue == null || forceUpdate || !currentValue.isReady();
        if (!needUpdate) {
            // 列表已经提供给UI了，且不需要强制刷新
            return;
        }
        // One observer serves every filter pass of this refresh and publishes bannerList as ready
        // both on success and after logging an error, so a failed filter still ends the loading
        // state.
        CompletableObserver extensionsSubscriber = new CompletableObserver() {
            @Override
            public final void onSubscribe(@NotNull Disposable d) {
            }

            @Override
            public final void onComplete() {
                bannerListLiveData.setValue(Resource.Factory.ready(bannerList));
            }

            @Override
            public final void onError(@NotNull Throwable e) {
                LogUtil.error("b92", "filterBanner onError", e);
                bannerListLiveData.setValue(Resource.Factory.ready(bannerList));
            }
        };

        // A forced refresh or an empty list shows loading and goes on; otherwise the cached list
        // is filtered again and no request is made. Example: forceUpdate false, three cached
        // banners and a value still loading give a filter pass only.
        if (forceUpdate || bannerList.banners.isEmpty()) {
            bannerListLiveData.setValue(Resource.Factory.loading(null));
        } else {
            // 使用缓存列表
            subscribeBanners(bannerList.banners, extensionsSubscriber, false);
            return;
        }

        // When requests are restricted on first launch, only the empty default list is filtered
        // and the network is skipped.
        boolean isUserFirstLaunch = NetworkUtils.isRequestRestricted() && PaintingApplication.firstLaunch;
        if (isUserFirstLaunch) {
            // 第一次启动应用，不去网络获取广告数据
            subscribeBanners(EmptyList.INSTANCE, extensionsSubscriber, true);
            return;
        }

        // 加载缓存成功前，先拿内置默认列表
        if (bannerList.banners.isEmpty()) {
            // This gives the UI content while the request runs; a second pass on the response may
            // follow.
            subscribeBanners(EmptyList.INSTANCE, extensionsSubscriber, true);
        }

        // 异步下载最新列表
        RequestManager.INSTANCE.getCommonApi()
                .getBannerData(DensityUtils.getDensity())
                .enqueue(new Callback<ResultData<BannerInfoList>>() {

                    @Override
                    public void onResponse(@NotNull Call<ResultData<BannerInfoList>> call,
                            @NotNull Response<ResultData<BannerInfoList>> response) {
                        ResultData<BannerInfoList> requestResult = response.body();
                        // An empty body returns without starting a filter pass and publishes the
                        // current list as ready.
                        if (requestResult == null) {
                            LogUtil.debug("b92", "Null request response");
                            bannerListLiveData.setValue(Resource.Factory.ready(bannerList));
                            return;
                        }
                        LogUtil.debug("b92", "requestResult.data=" + requestResult.data);
                        BannerInfoList bannerInfoList = requestResult.data;
                        List<BannerInfo> list = bannerInfoList != null ? bannerInfoList.banners : null;
                        LogUtil.debug("b92", String.valueOf(list));
                        if (list != null) {
                            for (BannerInfo banner : list) {
                                // Type 5 banners are remapped here, before preload and filtering
                                // see the list.
                                if (banner.type == 5 && NetworkUtils.shouldHideTypeFiveBanners()) {
                                    banner.type = Integer.MAX_VALUE;
                                }
                            }
                        }
                        if (list != null) {
                            // 预加载
                            CoroutineHelper.launch(CoroutineUtils.createScope(JobUtils.newJob()),
                                    DispatcherRegistry.defaultDispatcher, 0,
                                    new BannerPreloadCoroutine(list, BannerListRepository.this, null), 2);

                            // 重新订阅网络获取的最新列表
                            subscribeBanners(list, extensionsSubscriber, false);
                        } else {
                            // A body without data or without a banner list filters nothing and
                            // publishes the current list as ready.
                            bannerListLiveData.setValue(Resource.Factory.ready(bannerList));
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<ResultData<BannerInfoList>> call,
                            @NotNull Throwable t) {
                        LogUtil.error("b92", "refreshBannerList.onFailure", t);
                        // On network failure the default list is filtered, so the UI still leaves
                        // the loading state.
                        subscribeBanners(EmptyList.INSTANCE, extensionsSubscriber, true);
                    }
                });
    }

    /**
     * Runs the filter action on the background pool and observes its completion or error on the
     * main thread; subscribing starts it at once. bannerListIsDefault is passed on to the action
     * unchanged.
     */
    public final void subscribeBanners(List banners, CompletableObserver subscriber, boolean bannerListIsDefault) {
        BannerFilterAction extensionsObservable = new BannerFilterAction(banners, bannerListIsDefault, this);
        Completable observable =
                new CompletableFromAction(extensionsObservable).subscribeOn(SchedulerPool.background);
        Completable observableUi =
                new CompletableObserveOn(observable, MainThreadScheduler.get());
        observableUi.subscribe(subscriber);
    }

    public static final class DefaultBanner {
        @NotNull
        public static BannerInfo createDefaultRemoveAdBanner() {
            return new BannerInfo(
                    "",
                    "banner_default_remove_ad",
                    -1,
                    "",
                    "",
                    "",
                    Integer.MAX_VALUE,
                    "",
                    768
            );
        }
    }

    public static final int DEFAULT_VALUE = 0;
}
