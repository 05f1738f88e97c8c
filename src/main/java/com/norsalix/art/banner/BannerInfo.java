package com.norsalix.art.banner;

/**
 * One library banner as the server sends it (Gson): its picture (a still image and/or a GIF),
 * where a tap leads, and its type. Type Integer.MAX_VALUE marks a banner the list does not show
 * from the server, and the built-in remove-ad banner.
 */
public final class BannerInfo {
    public String imageUrl;
    public String id;
    /** Place in the list, -1 for none. */
    public int position;
    public String gifUrl;
    public String link;
    public String title;
    public int type;
    public String taskId;
    public int height;

    public BannerInfo(String imageUrl, String id, int position, String gifUrl, String link, String title,
            int type, String taskId, int height) {
        this.imageUrl = imageUrl;
        this.id = id;
        this.position = position;
        this.gifUrl = gifUrl;
        this.link = link;
        this.title = title;
        this.type = type;
        this.taskId = taskId;
        this.height = height;
    }
}
