package com.norsalix.art.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * A Discover list kept for one user and one day, as Gson JSON of its pictures. kind keeps the
 * two lists apart (1: the Discover briefs, 2: the Discover picture info); page is the list page
 * the JSON holds.
 */
@Entity(tableName = "discover_picture_info", primaryKeys = {"kind", "userId", "date"})
public class DiscoverPictureInfo {
    public final int kind;
    public final int page;
    @NonNull
    public final String userId;
    @NonNull
    public final String json;
    @NonNull
    public final String date;

    public DiscoverPictureInfo(int kind, int page, @NonNull String userId, @NonNull String json, @NonNull String date) {
        this.kind = kind;
        this.page = page;
        this.userId = userId;
        this.json = json;
        this.date = date;
    }
}
