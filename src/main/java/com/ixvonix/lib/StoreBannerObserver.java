package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.view.StoreBannerView;

import java.util.List;

/**
 * Feeds a store screen's banner, told apart by kind: 0 hands the loaded task list to the banner.
 */
public final class StoreBannerObserver implements Observer<List<?>> {
    public final int kind;
    public final Object owner;
    public final StoreBannerView bannerView;

    public StoreBannerObserver(int kind, Object owner, StoreBannerView bannerView) {
        this.kind = kind;
        this.owner = owner;
        this.bannerView = bannerView;
    }

    @Override
    public void onChanged(List<?> tasks) {
        switch (kind) {
            case 0:
                bannerView.setTasks(tasks);
                break;
            default:
                break;
        }
    }
}
