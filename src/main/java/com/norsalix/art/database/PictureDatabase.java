package com.norsalix.art.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.ixvonix.lib.DiscoverPictureDao;
import com.ixvonix.lib.PictureInfoDao;
import com.norsalix.art.database.entity.DiscoverPictureInfo;

/** The Room database of the Discover lists kept per user and day. */
@Database(entities = {DiscoverPictureInfo.class}, version = 1, exportSchema = false)
public abstract class PictureDatabase extends RoomDatabase {

    public abstract PictureInfoDao pictureInfoDao();

    public abstract DiscoverPictureDao discoverPictureDao();
}
