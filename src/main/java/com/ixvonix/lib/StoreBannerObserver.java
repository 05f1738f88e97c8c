package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.BannerTaskFilter;
import com.norsalix.art.activity.ObserverWrapper;
import com.norsalix.art.view.StoreBannerView;

/**
 * Feeds a store screen's banner, told apart by kind: 0 hands each loaded task list on through the
 * store banner's filter.
 */
public final class StoreBannerObserver implements Observer<Object> {
    public final int kind;
    public final Object owner;
    public final StoreBannerView bannerView;
    private final ObserverWrapper filter;

    public StoreBannerObserver(int kind, Object owner, StoreBannerView bannerView) {
        this.kind = kind;
        this.owner = owner;
        this.bannerView = bannerView;
        this.filter = new ObserverWrapper(new BannerTaskFilter(bannerView));
    }

    @Override
    public void onChanged(Object result) {
        switch (kind) {
            case 0:
                filter.onChanged(result);
                break;
            default:
                break;
        }
    }
}
