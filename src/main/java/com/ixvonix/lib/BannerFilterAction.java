package com.ixvonix.lib;

import com.norsalix.art.banner.BannerInfo;
import com.norsalix.art.banner.BannerInfoList;

import io.reactivex.rxjava3.functions.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * Works out the banners to show and stores them in the repository's bannerList. The built-in
 * default list is the remove-ad banner, while ads are on. A server list loses the banners of
 * type Integer.MAX_VALUE (the hidden ones).
 */
public final class BannerFilterAction implements Action {

    private final List<BannerInfo> banners;
    private final boolean bannerListIsDefault;
    private final BannerListRepository repository;

    public BannerFilterAction(List<BannerInfo> banners, boolean bannerListIsDefault, BannerListRepository repository) {
        this.banners = banners;
        this.bannerListIsDefault = bannerListIsDefault;
        this.repository = repository;
    }

    @Override
    public void run() {
        List<BannerInfo> shown = new ArrayList<>();
        if (bannerListIsDefault) {
            if (!AdManager.getInstance().getAdsDisabled()) {
                shown.add(BannerListRepository.DefaultBanner.createDefaultRemoveAdBanner());
            }
        } else {
            for (BannerInfo banner : banners) {
                if (banner.type != Integer.MAX_VALUE) {
                    shown.add(banner);
                }
            }
        }
        BannerInfoList list = new BannerInfoList(shown.size());
        list.banners.addAll(shown);
        repository.bannerList = list;
    }
}
