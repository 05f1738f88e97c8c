package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.norsalix.art.database.entity.DiscoverPictureInfo;

/**
 * The Discover briefs kept per user and day: the rows of kind 1 of discover_picture_info.
 */
@Dao
public interface DiscoverPictureDao {
    @Query("SELECT * FROM discover_picture_info WHERE kind = 1 AND userId = :userId AND date = :date")
    DiscoverPictureInfo queryPicture(String userId, String date);

    @Insert
    long insertPicture(DiscoverPictureInfo info);

    @Query("UPDATE discover_picture_info SET json = :json WHERE kind = 1 AND userId = :userId AND date = :date")
    int updatePicture(String userId, String date, String json);
}
