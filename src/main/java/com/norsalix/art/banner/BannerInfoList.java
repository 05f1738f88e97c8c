package com.norsalix.art.banner;

import java.util.ArrayList;
import java.util.List;

/** The banners of the library, as the server sends them (Gson) and as the UI shows them. */
public final class BannerInfoList {
    public List<BannerInfo> banners;

    /** An empty list with room for size banners. */
    public BannerInfoList(int size) {
        banners = new ArrayList<>(size);
    }
}
