package com.norsalix.art.banner;

import java.io.Serializable;

/**
 * A banner that promotes another app: its picture and text, the app's package, and the reward
 * for installing it.
 */
public final class BannerInfoTheme implements Serializable {
    public String id;
    public String imageUrl;
    public String description;
    public String packageName;
    public int rewardCount;

    public BannerInfoTheme(String id, String imageUrl, String description, String packageName, int rewardCount) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.description = description;
        this.packageName = packageName;
        this.rewardCount = rewardCount;
    }
}
